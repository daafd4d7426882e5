/*
 * Maps the byte values of the Bukkit map palette to named colors, grouped as one subclass of the
 * abstract Color per hue, and converts between those bytes, chat colors, java.awt colors and
 * inline text markers. Each hue subclass keeps its bytes as static ColorByte constants and exposes
 * them through getListColorByte. The static helpers on Color build fresh hue instances and walk
 * those lists to enumerate, search or pick at random. Results come back as Return pairs of a hue
 * and one of its bytes. The shared Random is the only static state that changes, and the methods
 * need no particular call order.
 */
package me.taldavan.playermap.api;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

/**
 * Serves mainly as a namespace for the nested types; its single instance from getInstance holds no
 * fields of its own.
 */
public final class CustomMapPallete {
  /**
   * Created eagerly at class load, so getInstance always returns this same object and needs no
   * locking.
   */
  private static final CustomMapPallete main = new CustomMapPallete();
  /**
   * One generator shared by both getRandomColor overloads, seeded once when the class loads.
   */
  private static final Random           random = new Random();

  /**
   * Private so that main stays the only instance.
   */
  private CustomMapPallete(){
  }

  public static CustomMapPallete getInstance(){
    return main;
  }

  /**
   * Base of every hue: a subclass supplies a display name, the ordered list of its palette bytes,
   * and a lookup of one byte by the name of its constant field.
   */
  public static abstract class Color{
    public abstract ColorByte getColorByte(String name);

    public abstract String getName();

    public abstract List<ColorByte> getListColorByte();

    /**
     * Matches case-insensitively, so "RED" and "red" both give a new Red; an unknown name gives
     * null, and a null name fails in toLowerCase before the switch.
     */
    public static Color getColor(String name){
      switch(name.toLowerCase()){
        case "black":
          return new Black();
        case "blue":
          return new Blue();
        case "brown":
          return new Brown();
        case "gray":
          return new Gray();
        case "green":
          return new Green();
        case "orange":
          return new Orange();
        case "purple":
          return new Purple();
        case "red":
          return new Red();
        case "transparent":
          return new Transparent();
        case "white":
          return new White();
        case "yellow":
          return new Yellow();
      }
      return null;
    }

    /**
     * Builds fresh instances on every call and returns them in the same fixed order that
     * getAllPossibleReturns and getFromByte then search; the list comes from Arrays.asList, so set
     * works but add and remove throw.
     */
    public static List<Color> getColors(){
      return Arrays.asList(new Black(), new Blue(), new Brown(), new Gray(), new Green(), new Orange(), new Purple(), new Red(), new Transparent(), new White(), new Yellow());
    }

    // Reads the private color table of MapPalette by reflection
    public static java.awt.Color getJavaColor(ColorByte cb){
      // Any failure, from a missing field to a wrong type, is printed and ends in the null at the
      // bottom, so callers must check the result.
      try{
        // Depends on MapPalette declaring a field named exactly "colors" in the running server; if
        // it does not, NoSuchFieldException is caught below.
        Field f = MapPalette.class.getDeclaredField("colors");
        // Needed because the field is private; without it get throws IllegalAccessException.
        f.setAccessible(true);
        // Passing null reads the field statically; a table shorter than the unsigned index makes
        // the lookup below throw, and that exception is caught too.
        java.awt.Color[] colors = (java.awt.Color[])f.get(null);
        // The table is indexed by the byte's unsigned value: AZURE (-128) is entry 128.
        return colors[cb.getByte() & 0xFF];
      }catch(Exception e){
        e.printStackTrace();
      }
      return null;
    }

    /**
     * Concatenates each hue's bytes in the same order as getColors, so the result is the flat
     * palette that the Return-based helpers also traverse.
     */
    public static List<ColorByte> getColorBytes(){
      List<ColorByte> r = new ArrayList<>();
      r.addAll(new Black().getListColorByte());
      r.addAll(new Blue().getListColorByte());
      r.addAll(new Brown().getListColorByte());
      r.addAll(new Gray().getListColorByte());
      r.addAll(new Green().getListColorByte());
      r.addAll(new Orange().getListColorByte());
      r.addAll(new Purple().getListColorByte());
      r.addAll(new Red().getListColorByte());
      r.addAll(new Transparent().getListColorByte());
      r.addAll(new White().getListColorByte());
      r.addAll(new Yellow().getListColorByte());
      return r;
    }

    /**
     * Copies the varargs into a list and defers to the List overload; calling it with no arguments
     * excludes nothing.
     */
    public static Return getRandomColor(ColorByte... except){
      List<ColorByte> remove = new ArrayList<>();
      for(int i = 0; i < except.length; i++){
        remove.add(except[i]);
      }
      return getRandomColor(remove);
    }

    /**
     * Writes the signed byte in decimal between the section-sign prefix and a closing colon, so
     * Yellow.PEAR (74) gives "§byte:74:" and Blue.AZURE gives "§byte:-128:".
     */
    public static String getTextValue(ColorByte c){
      return "\u00A7byte:" + c.getByte() + ":";
    }

    /**
     * Excluding works by object identity, since ColorByte keeps Object.equals: pass the static
     * constants such as Red.RED, because a new ColorByte("RED", (byte)18) matches nothing and
     * removes nothing.
     */
    public static Return getRandomColor(List<ColorByte> except){
      List<Return> r = new ArrayList<>();
      // Each candidate is a fresh Return, but its ColorByte is the hue's static constant, which is
      // what the identity check against except relies on.
      for(Return ret : getAllPossibleReturns()){
        if(except.contains(ret.getColorByte()))
          continue;
        r.add(ret);
      }
      // Reached only when except covers every candidate; the fallback is Transparent even when
      // TRANSPARENT itself was among the exclusions.
      if(r.size() == 0)
        return new Return(new Transparent(), Transparent.TRANSPARENT);
      // nextInt(size) gives an index from 0 to size - 1, so every remaining pair has the same
      // chance; with all but three excluded, each has one in three.
      return r.get(random.nextInt(r.size()));
    }

    /**
     * Pairs each byte with a new instance of the hue that lists it, following getColors order and,
     * within a hue, its getListColorByte order.
     */
    public static List<Return> getAllPossibleReturns(){
      List<Return> r = new ArrayList<>();
      for(Color c : getColors()){
        for(ColorByte cb : c.getListColorByte()){
          r.add(new Return(c, cb));
        }
      }
      return r;
    }

    /**
     * Linear scan that returns the first match in getColors order; for example 74 yields Yellow
     * with PEAR, and a byte that no listed hue holds yields null.
     */
    public static Return getFromByte(byte b){
      for(Color c : getColors()){
        for(ColorByte cb : c.getListColorByte()){
          if(cb.getByte() == b)
            return new Return(c, cb);
        }
      }
      return null;
    }

    /**
     * The switch leaves the formatting codes such as BOLD unhandled on purpose, and they fall
     * through to a null result.
     */
    @SuppressWarnings("incomplete-switch")
    public static Return getFromChatColor(ChatColor c){
      // Stays null for any constant without a case, so null means either no input or no color
      // mapping.
      Return r = null;
      // Checked before the switch, because switching on a null enum throws NullPointerException.
      if(c == null)
        return null;
      switch(c){
        // Each chat color is mapped to one chosen shade of the closest hue, for example GOLD to
        // Yellow.OLD_GOLD (73) and DARK_RED to Red.MAROON (19).
        case AQUA:
          r = new Return(new Blue(), Blue.VIKING);
          break;
        case BLACK:
          r = new Return(new Black(), Black.BLACK);
          break;
        case BLUE:
          r = new Return(new Blue(), Blue.BLUE_RIBBON);
          break;
        case DARK_AQUA:
          r = new Return(new Blue(), Blue.KEPPEL);
          break;
        case DARK_BLUE:
          r = new Return(new Blue(), Blue.JACKSON_PURPLE);
          break;
        case DARK_GRAY:
          r = new Return(new Gray(), Gray.TUNDORA);
          break;
        case DARK_GREEN:
          r = new Return(new Green(), Green.CAMARONE_DARK);
          break;
        case DARK_PURPLE:
          r = new Return(new Purple(), Purple.EMINENCE);
          break;
        case DARK_RED:
          r = new Return(new Red(), Red.MAROON);
          break;
        case GOLD:
          r = new Return(new Yellow(), Yellow.OLD_GOLD);
          break;
        case GRAY:
          r = new Return(new Gray(), Gray.GRAY);
          break;
        case GREEN:
          r = new Return(new Green(), Green.MALACHITE_LIGHT);
          break;
        case LIGHT_PURPLE:
          r = new Return(new Purple(), Purple.MEDIUM_PURPLE);
          break;
        case RED:
          r = new Return(new Red(), Red.BRIGHT_RED);
          break;
        case YELLOW:
          r = new Return(new Yellow(), Yellow.PEAR);
          break;
        case WHITE:
          r = new Return(new White(), White.WHITE);
          break;
        case RESET:
          // RESET gives a marker pair with a null Color and a new ColorByte of -1 named "null";
          // callers reading getColor() on it must expect null.
          r = new Return(null, new ColorByte("null", (byte)-1));
          break;
      }
      return r;
    }

    /**
     * A code that getByChar finds no color for, such as "z", gives null.
     */
    public static Return getFromChatColor(String s){
      // The code character selects the chat color, so "6" resolves through getByChar to GOLD and
      // then to Yellow.OLD_GOLD.
      return getFromChatColor(ChatColor.getByChar(s));
    }
  }

  /**
   * Immutable in practice: both fields are set once by the private constructor and only read
   * afterwards, and only code inside CustomMapPallete can create one.
   */
  public static final class Return{
    private Color     color;
    private ColorByte colorbyte;

    /**
     * color may be null, as in the RESET marker that getFromChatColor builds.
     */
    private Return(Color c, ColorByte cb){
      this.color = c;
      this.colorbyte = cb;
    }

    public Color getColor(){
      return this.color;
    }

    public ColorByte getColorByte(){
      return this.colorbyte;
    }
  }

  /**
   * Pairs a label with a signed palette byte; it does not override equals or hashCode, so two
   * instances with the same values still count as different in lists and sets.
   */
  public static final class ColorByte{
    byte   b;
    String name;

    /**
     * The label is only returned by getName; the hue lookups go by the Java field name instead.
     */
    public ColorByte(String name, byte b){
      this.name = name;
      this.b = b;
    }

    public byte getByte(){
      return this.b;
    }

    public String getName(){
      return this.name;
    }
  }

  /**
   * Blue shades, held in seven runs of four consecutive bytes from 20 up to the wrapped values
   * -128 to -125.
   */
  public static final class Blue extends Color{
    @Override
    public ColorByte getColorByte(String name){
      // Looks up a static field of the concrete class by upper-cased name, so "viking" gives
      // VIKING (126); an unknown name, a null name or a wrong field type is caught and gives null.
      try{
        return (ColorByte)this.getClass().getDeclaredField(name.toUpperCase()).get(null);
      }catch(Exception e){
        return null;
      }
    }

    @Override
    public List<ColorByte> getListColorByte(){
      // The order here fixes where Blue's bytes appear in getColorBytes and getAllPossibleReturns,
      // and which pair getFromByte finds first.
      return Arrays.asList(DELUGE, CHETWODE_BLUE, MELROSE, EAST_BAY, GOVERNOR_BAY, ROYAL_BLUE, BLUE_RIBBON, JACKSON_PURPLE, KASHMIR_BLUE, STEEL_BLUE, DANUBE, SAN_JUAN, CASAL, BISMARK,
          WEDGEWOOD, PICKLED_BLUEWOOD, BAY_OF_MANY, SAPPHIRE, GOVERNOR_BAY_LIGHT, BISCAY, KEPPEL, FOUNTAIN_BLUE, VIKING, MING, AZURE, ROYAL_BLUE_LIGHT, DODGER_BLUE, BAY_OF_MANY_LIGHT);
    }

    @Override
    public String getName(){
      return "Blue";
    }

    /**
     * Bytes are written as signed Java values, so a palette index above 127 appears as a negative
     * number.
     */
    public static final ColorByte DELUGE           = new ColorByte("DELUGE", (byte)20);
    public static final ColorByte CHETWODE_BLUE    = new ColorByte("CHETWODE_BLUE", (byte)21);
    public static final ColorByte MELROSE          = new ColorByte("MELROSE", (byte)22);
    public static final ColorByte EAST_BAY         = new ColorByte("EAST_BAY", (byte)23);
    public static final ColorByte GOVERNOR_BAY     = new ColorByte("GOVERNOR_BAY", (byte)48);
    public static final ColorByte ROYAL_BLUE       = new ColorByte("ROYAL_BLUE", (byte)49);
    public static final ColorByte BLUE_RIBBON      = new ColorByte("BLUE_RIBBON", (byte)50);
    public static final ColorByte JACKSON_PURPLE   = new ColorByte("JACKSON_PURPLE", (byte)51);
    public static final ColorByte KASHMIR_BLUE     = new ColorByte("KASHMIR_BLUE", (byte)68);
    public static final ColorByte STEEL_BLUE       = new ColorByte("STEEL_BLUE", (byte)69);
    public static final ColorByte DANUBE           = new ColorByte("DANUBE", (byte)70);
    public static final ColorByte SAN_JUAN         = new ColorByte("SAN_JUAN", (byte)71);
    public static final ColorByte CASAL            = new ColorByte("CASAL", (byte)92);
    public static final ColorByte BISMARK          = new ColorByte("BISMARK", (byte)93);
    public static final ColorByte WEDGEWOOD        = new ColorByte("WEDGEWOOD", (byte)94);
    public static final ColorByte PICKLED_BLUEWOOD = new ColorByte("PICKLED_BLUEWOOD", (byte)95);
    public static final ColorByte BAY_OF_MANY      = new ColorByte("BAY_OF_MANY", (byte)100);
    public static final ColorByte SAPPHIRE         = new ColorByte("SAPPHIRE", (byte)101);
    public static final ColorByte GOVERNOR_BAY_LIGHT = new ColorByte("GOVERNOR_BAY_LIGHT", (byte)102);
    public static final ColorByte BISCAY           = new ColorByte("BISCAY", (byte)103);
    public static final ColorByte KEPPEL           = new ColorByte("KEPPEL", (byte)124);
    public static final ColorByte FOUNTAIN_BLUE    = new ColorByte("FOUNTAIN_BLUE", (byte)125);
    public static final ColorByte VIKING           = new ColorByte("VIKING", (byte)126);
    public static final ColorByte MING             = new ColorByte("MING", (byte)127);
    /**
     * Index 128 cast to byte wraps to -128, and the three that follow continue from -127 to -125.
     */
    public static final ColorByte AZURE            = new ColorByte("AZURE", (byte)-128);
    public static final ColorByte ROYAL_BLUE_LIGHT   = new ColorByte("ROYAL_BLUE_LIGHT", (byte)-127);
    public static final ColorByte DODGER_BLUE      = new ColorByte("DODGER_BLUE", (byte)-126);
    public static final ColorByte BAY_OF_MANY_LIGHT  = new ColorByte("BAY_OF_MANY_LIGHT", (byte)-125);
  }

  /**
   * Gray shades; GRAY_LIGHT (35) and NATURAL_GRAY (59) sit apart from the runs of four and come
   * last in the list.
   */
  public static final class Gray extends Color{
    @Override
    public ColorByte getColorByte(String name){
      try{
        // Same reflective lookup as in Blue; a lookup by field name such as "manatee" finds
        // MANATEE whatever label it carries.
        return (ColorByte)this.getClass().getDeclaredField(name.toUpperCase()).get(null);
      }catch(Exception e){
        return null;
      }
    }

    @Override
    public List<ColorByte> getListColorByte(){
      // The list order is not numeric, so getFromByte and getColorBytes follow this order and not
      // the byte values.
      return Arrays.asList(BOULDER, GRAY_LIGHT_LIGHT, SILVER_CHALICE, SCORPION, STORM_GRAY, MANATEE, ALUMINIUM, ABBEY, EMPEROR_LIGHT, SCORPION_LIGHT, DOVE_GRAY_LIGHT, MINE_SHAFT_LIGHT,
          MINE_SHAFT, TUNDORA, TUNDORA_LIGHT, MINE_SHAFT_DARK, DOVE_GRAY, GRAY, DUSTY_GRAY, EMPEROR, GRAY_LIGHT, NATURAL_GRAY);
    }

    @Override
    public String getName(){
      return "Gray";
    }

    public static final ColorByte BOULDER            = new ColorByte("BOULDER", (byte)12);
    public static final ColorByte GRAY_LIGHT_LIGHT   = new ColorByte("GRAY_LIGHT_LIGHT", (byte)13);
    public static final ColorByte SILVER_CHALICE     = new ColorByte("SILVER_CHALICE", (byte)14);
    public static final ColorByte SCORPION           = new ColorByte("SCORPION", (byte)15);
    public static final ColorByte STORM_GRAY         = new ColorByte("STORM_GRAY", (byte)36);
    public static final ColorByte MANATEE            = new ColorByte("MANTEE", (byte)37);
    public static final ColorByte ALUMINIUM          = new ColorByte("ALUMINIUM", (byte)38);
    public static final ColorByte ABBEY              = new ColorByte("ABBEY", (byte)39);
    public static final ColorByte EMPEROR_LIGHT      = new ColorByte("EMPEROR_LIGHT", (byte)44);
    public static final ColorByte SCORPION_LIGHT     = new ColorByte("SCORPION_LIGHT", (byte)45);
    public static final ColorByte DOVE_GRAY_LIGHT    = new ColorByte("DOVE_GRAY_LIGHT", (byte)46);
    public static final ColorByte MINE_SHAFT_LIGHT   = new ColorByte("MINE_SHAFT_LIGHT", (byte)47);
    public static final ColorByte MINE_SHAFT         = new ColorByte("MINE_SHAFT", (byte)84);
    public static final ColorByte TUNDORA           = new ColorByte("TUNDORA", (byte)85);
    public static final ColorByte TUNDORA_LIGHT      = new ColorByte("TUNDORA_LIGHT", (byte)86);
    public static final ColorByte MINE_SHAFT_DARK    = new ColorByte("MINESHAFT_DARK", (byte)87);
    public static final ColorByte DOVE_GRAY          = new ColorByte("DOVE_GRAY", (byte)88);
    public static final ColorByte GRAY               = new ColorByte("GRAY", (byte)89);
    public static final ColorByte DUSTY_GRAY         = new ColorByte("DUSTY_GRAY", (byte)90);
    public static final ColorByte EMPEROR            = new ColorByte("EMPEROR", (byte)91);
    public static final ColorByte GRAY_LIGHT         = new ColorByte("GRAY_LIGHT", (byte)35);
    public static final ColorByte NATURAL_GRAY       = new ColorByte("NATURAL_GRAY", (byte)59);
  }

  /**
   * Green shades; the last run lies in the wrapped range from -124 to -121.
   */
  public static final class Green extends Color{
    @Override
    public ColorByte getColorByte(String name){
      try{
        return (ColorByte)this.getClass().getDeclaredField(name.toUpperCase()).get(null);
      }catch(Exception e){
        return null;
      }
    }

    @Override
    public List<ColorByte> getListColorByte(){
      // CAMARONE (-121) comes fifth here and CAMARONE_DARK (28) comes last, so the list does not
      // follow byte order.
      return Arrays.asList(FERN_FROND_LIGHT, WASABI, SUSHI, FERN_FROND, CAMARONE, CAMARONE_LIGHT, JAPANESE_LAUREL, CRUSOE, CHRISTI, CHRISTI_LIGHT, LIMA, GREEN_LEAF, WOODLAND, CRETE, PESTO,
          THATCH_GREEN, FUN_GREEN, MALACHITE, MALACHITE_LIGHT, CAMARONE_DARK);
    }

    @Override
    public String getName(){
      return "Green";
    }

    /**
     * FERN_FROND_LIGHT to FERN_FROND form the run from 4 to 7, the lowest bytes that any hue
     * lists.
     */
    public static final ColorByte FERN_FROND_LIGHT = new ColorByte("FERN_FROND_LIGHT", (byte)4);
    public static final ColorByte WASABI         = new ColorByte("WASABI", (byte)5);
    public static final ColorByte SUSHI          = new ColorByte("SUSHI", (byte)6);
    public static final ColorByte FERN_FROND     = new ColorByte("FERN_FROND", (byte)7);
    public static final ColorByte CAMARONE_DARK  = new ColorByte("CAMARONE_DARK", (byte)28);
    public static final ColorByte CAMARONE_LIGHT   = new ColorByte("CAMARONE_LIGHT", (byte)29);
    public static final ColorByte JAPANESE_LAUREL  = new ColorByte("JAPANESE_LAUREL", (byte)30);
    public static final ColorByte CRUSOE         = new ColorByte("CRUSOE", (byte)31);
    public static final ColorByte CHRISTI        = new ColorByte("CHRISTI", (byte)76);
    public static final ColorByte CHRISTI_LIGHT  = new ColorByte("CHRISTI_LIGHT", (byte)77);
    public static final ColorByte LIMA           = new ColorByte("LIMA", (byte)78);
    public static final ColorByte GREEN_LEAF       = new ColorByte("GREEN_LEAF", (byte)79);
    public static final ColorByte WOODLAND       = new ColorByte("WOODLAND", (byte)108);
    /**
     * Green.CRETE (109) and Yellow.CRETE (123) are separate constants, so looking up "crete" gives
     * a different byte depending on which hue is asked.
     */
    public static final ColorByte CRETE          = new ColorByte("CRETE", (byte)109);
    public static final ColorByte PESTO          = new ColorByte("PESTO", (byte)110);
    public static final ColorByte THATCH_GREEN     = new ColorByte("THATCH_GREEN", (byte)111);
    public static final ColorByte FUN_GREEN      = new ColorByte("FUN_GREEN", (byte)-124);
    public static final ColorByte MALACHITE      = new ColorByte("MALACHITE", (byte)-123);
    public static final ColorByte MALACHITE_LIGHT  = new ColorByte("MALACHITE_LIGHT", (byte)-122);
    public static final ColorByte CAMARONE       = new ColorByte("CAMARONE", (byte)-121);
  }

  /**
   * Brown shades, held in four runs of four: 8 to 11, 40 to 43, 52 to 55 and 104 to 107.
   */
  public static final class Brown extends Color{
    @Override
    public ColorByte getColorByte(String name){
      try{
        return (ColorByte)this.getClass().getDeclaredField(name.toUpperCase()).get(null);
      }catch(Exception e){
        return null;
      }
    }

    @Override
    public List<ColorByte> getListColorByte(){
      // Listed in ascending byte order, which is also the order that getFromByte scans.
      return Arrays.asList(MONGOOSE, STRAW, SANDWISP, CLAY_CREEK, BULL_SHOT, PAARL_LIGHT, COPPER, ESPRESSO, LISBON_BROWN, QUINCY_LIGHT, SHINGLE_FAWN_LIGHT, BLACK_MARLIN, IROKO, QUINCY,
          SHINGLE_FAWN, BISTRE);
    }

    @Override
    public String getName(){
      return "Brown";
    }

    public static final ColorByte MONGOOSE       = new ColorByte("MONGOOSE", (byte)8);
    public static final ColorByte STRAW          = new ColorByte("STRAW", (byte)9);
    public static final ColorByte SANDWISP       = new ColorByte("SANDWISP", (byte)10);
    public static final ColorByte CLAY_CREEK     = new ColorByte("CLAY_CREEK", (byte)11);
    public static final ColorByte BULL_SHOT      = new ColorByte("BULL_SHOT", (byte)40);
    public static final ColorByte PAARL_LIGHT    = new ColorByte("PAARL_LIGHT", (byte)41);
    public static final ColorByte COPPER         = new ColorByte("COPPER", (byte)42);
    public static final ColorByte ESPRESSO       = new ColorByte("ESPRESSO", (byte)43);
    public static final ColorByte LISBON_BROWN   = new ColorByte("LISBON_BROWN", (byte)52);
    public static final ColorByte QUINCY_LIGHT   = new ColorByte("QUINCY_LIGHT", (byte)53);
    public static final ColorByte SHINGLE_FAWN_LIGHT = new ColorByte("SHINGLE_FAWN_LIGHT", (byte)54);
    public static final ColorByte BLACK_MARLIN     = new ColorByte("BLACK_MARLIN", (byte)55);
    public static final ColorByte IROKO          = new ColorByte("IROKO", (byte)104);
    public static final ColorByte QUINCY         = new ColorByte("QUINCY", (byte)105);
    public static final ColorByte SHINGLE_FAWN     = new ColorByte("SHINGLE_FAWN", (byte)106);
    public static final ColorByte BISTRE         = new ColorByte("BISTRE", (byte)107);
  }

  /**
   * Yellow shades in two runs, 72 to 75 and 120 to 123; GOLD and YELLOW chat colors map to
   * OLD_GOLD and PEAR.
   */
  public static final class Yellow extends Color{
    @Override
    public ColorByte getColorByte(String name){
      try{
        return (ColorByte)this.getClass().getDeclaredField(name.toUpperCase()).get(null);
      }catch(Exception e){
        return null;
      }
    }

    @Override
    public List<ColorByte> getListColorByte(){
      // Contains eight entries, so Yellow makes up eight of the pairs that getAllPossibleReturns
      // offers to getRandomColor.
      return Arrays.asList(LEMON_GINGER, OLD_GOLD, PEAR, PACIFIKA, ALPINE, WATTLE, CANDY_CORN, CRETE);
    }

    @Override
    public String getName(){
      return "Yellow";
    }

    public static final ColorByte LEMON_GINGER = new ColorByte("LEMON_GINGER", (byte)72);
    public static final ColorByte OLD_GOLD    = new ColorByte("OLD_GOLD", (byte)73);
    public static final ColorByte PEAR        = new ColorByte("PEAR", (byte)74);
    public static final ColorByte PACIFIKA    = new ColorByte("PACIFIKA", (byte)75);
    public static final ColorByte ALPINE      = new ColorByte("ALPINE", (byte)120);
    public static final ColorByte WATTLE      = new ColorByte("WATTLE", (byte)121);
    public static final ColorByte CANDY_CORN    = new ColorByte("CANDY_CORN", (byte)122);
    public static final ColorByte CRETE       = new ColorByte("CRETE", (byte)123);
  }

  /**
   * Red shades in three runs: 16 to 19, 112 to 115, and the wrapped -116 to -113.
   */
  public static final class Red extends Color{
    @Override
    public ColorByte getColorByte(String name){
      try{
        return (ColorByte)this.getClass().getDeclaredField(name.toUpperCase()).get(null);
      }catch(Exception e){
        return null;
      }
    }

    @Override
    public List<ColorByte> getListColorByte(){
      return Arrays.asList(BRIGHT_RED, MONZA, RED, MAROON, CROWN_OF_THORNS, NUTMEG, STILETTO, COCOA_BEAN, TEMPTRESS_LIGHT, ROSEWOOD, LONESTAR, TEMPTRESS);
    }

    @Override
    public String getName(){
      return "Red";
    }

    /**
     * BRIGHT_RED is the shade that the RED chat color maps to.
     */
    public static final ColorByte BRIGHT_RED     = new ColorByte("BRIGHT_RED", (byte)16);
    public static final ColorByte MONZA          = new ColorByte("MONZA", (byte)17);
    public static final ColorByte RED            = new ColorByte("RED", (byte)18);
    public static final ColorByte MAROON         = new ColorByte("MAROON", (byte)19);
    public static final ColorByte CROWN_OF_THORNS  = new ColorByte("CROWN_OF_THORNS", (byte)112);
    public static final ColorByte NUTMEG         = new ColorByte("NUTMEG", (byte)113);
    public static final ColorByte STILETTO       = new ColorByte("STILETTO", (byte)114);
    public static final ColorByte COCOA_BEAN     = new ColorByte("COCOA_BEAN", (byte)115);
    /**
     * Index 140 cast to byte gives -116, which is how the last Red run is written.
     */
    public static final ColorByte TEMPTRESS_LIGHT  = new ColorByte("TEMPTRESS_LIGHT", (byte)-116);
    public static final ColorByte ROSEWOOD       = new ColorByte("ROSEWOOD", (byte)-115);
    public static final ColorByte LONESTAR       = new ColorByte("LONESTAR", (byte)-114);
    public static final ColorByte TEMPTRESS      = new ColorByte("TEMPTRESS", (byte)-113);
  }

  /**
   * Purple shades in three runs: 64 to 67, 96 to 99, and the wrapped -120 to -117.
   */
  public static final class Purple extends Color{
    @Override
    public ColorByte getColorByte(String name){
      try{
        return (ColorByte)this.getClass().getDeclaredField(name.toUpperCase()).get(null);
      }catch(Exception e){
        return null;
      }
    }

    @Override
    public List<ColorByte> getListColorByte(){
      return Arrays.asList(VIVID_VIOLET, FUCHSIA_BLUE, MEDIUM_PURPLE, EMINENCE, EMINENCE_LIGHT, ROYAL_PURPLE, STUDIO, GRAPE, DARK_PURPLE, CINDER, CINDER_LIGHT, CINDER_DARK);
    }

    @Override
    public String getName(){
      return "Purple";
    }

    public static final ColorByte VIVID_VIOLET   = new ColorByte("VIVID_VIOLET", (byte)64);
    public static final ColorByte FUCHSIA_BLUE   = new ColorByte("FUCHSIA_BLUE", (byte)65);
    public static final ColorByte MEDIUM_PURPLE  = new ColorByte("MEDIUM_PURPLE", (byte)66);
    /**
     * EMINENCE is the target of DARK_PURPLE, and MEDIUM_PURPLE the target of LIGHT_PURPLE, in
     * getFromChatColor.
     */
    public static final ColorByte EMINENCE       = new ColorByte("EMINENCE", (byte)67);
    public static final ColorByte EMINENCE_LIGHT   = new ColorByte("EMINENCE_LIGHT", (byte)96);
    public static final ColorByte ROYAL_PURPLE     = new ColorByte("ROYAL_PURPLE", (byte)97);
    public static final ColorByte STUDIO          = new ColorByte("STUDIO", (byte)98);
    public static final ColorByte GRAPE  = new ColorByte("GRAPE", (byte)99);
    public static final ColorByte DARK_PURPLE    = new ColorByte("DARK_PURPLE", (byte)-120);
    public static final ColorByte CINDER         = new ColorByte("CINDER", (byte)-119);
    public static final ColorByte CINDER_LIGHT   = new ColorByte("CINDER_LIGHT", (byte)-118);
    public static final ColorByte CINDER_DARK    = new ColorByte("CINDER_DARK", (byte)-117);
  }

  /**
   * Orange has a single run from 60 to 63 and no chat color maps to it.
   */
  public static final class Orange extends Color{
    @Override
    public ColorByte getColorByte(String name){
      try{
        return (ColorByte)this.getClass().getDeclaredField(name.toUpperCase()).get(null);
      }catch(Exception e){
        return null;
      }
    }

    @Override
    public List<ColorByte> getListColorByte(){
      return Arrays.asList(PAARL, TUSCANY, BRANDY_PUNCH, WALNUT);
    }

    @Override
    public String getName(){
      return "Orange";
    }

    public static final ColorByte PAARL        = new ColorByte("PAARL", (byte)60);
    public static final ColorByte TUSCANY      = new ColorByte("TUSCANY", (byte)61);
    /**
     * The field is BRANDY_PUNCH, and that field name is what getColorByte("brandy_punch") matches,
     * whatever label the constant stores.
     */
    public static final ColorByte BRANDY_PUNCH = new ColorByte("BRAND_PUNCH", (byte)62);
    public static final ColorByte WALNUT       = new ColorByte("WALNUT", (byte)63);
  }

  /**
   * Pink has a single run from 80 to 83; getColor, getColors and getColorBytes do not build it, so
   * its constants are reached only by naming this class directly.
   */
  public static final class Pink extends Color{
    @Override
    public ColorByte getColorByte(String name){
      try{
        return (ColorByte)this.getClass().getDeclaredField(name.toUpperCase()).get(null);
      }catch(Exception e){
        return null;
      }
    }

    @Override
    public List<ColorByte> getListColorByte(){
      return Arrays.asList(TAPESTRY, CHARM, MAUVELOUS, CANNON_PINK);
    }

    @Override
    public String getName(){
      return "Pink";
    }

    public static final ColorByte TAPESTRY    = new ColorByte("TAPESTRY", (byte)80);
    public static final ColorByte CHARM       = new ColorByte("CHARM", (byte)81);
    public static final ColorByte MAUVELOUS   = new ColorByte("MAUVELOUS", (byte)82);
    public static final ColorByte CANNON_PINK = new ColorByte("CANNON_PINK", (byte)83);
  }

  /**
   * White shades in two runs, 32 to 34 and 56 to 58, with WHITE as the target of the WHITE chat
   * color.
   */
  public static final class White extends Color{
    @Override
    public ColorByte getColorByte(String name){
      try{
        return (ColorByte)this.getClass().getDeclaredField(name.toUpperCase()).get(null);
      }catch(Exception e){
        return null;
      }
    }

    @Override
    public List<ColorByte> getListColorByte(){
      return Arrays.asList(NOBEL, ALTO, WHITE, TIDE, WESTAR, QUARTER_PERAL_LUSTA);
    }

    @Override
    public String getName(){
      return "White";
    }

    public static final ColorByte NOBEL        = new ColorByte("NOBEL", (byte)32);
    public static final ColorByte ALTO         = new ColorByte("ALTO", (byte)33);
    public static final ColorByte WHITE        = new ColorByte("WHITE", (byte)34);
    public static final ColorByte TIDE         = new ColorByte("TIDE", (byte)56);
    public static final ColorByte WESTAR       = new ColorByte("WESTAR", (byte)57);
    public static final ColorByte QUARTER_PERAL_LUSTA = new ColorByte("QUARTER_PERAL_LUSTA", (byte)58);
  }

  /**
   * Black has one run from 116 to 119, and its BLACK constant is the target of the BLACK chat
   * color.
   */
  public static final class Black extends Color{
    @Override
    public ColorByte getColorByte(String name){
      try{
        return (ColorByte)this.getClass().getDeclaredField(name.toUpperCase()).get(null);
      }catch(Exception e){
        return null;
      }
    }

    @Override
    public List<ColorByte> getListColorByte(){
      // Listed in ascending byte order, ending with BLACK (119).
      return Arrays.asList(BLACK_LIGHT, BLACK_LIGHT_LIGHT, COD_GRAY, BLACK);
    }

    @Override
    public String getName(){
      return "Black";
    }

    public static final ColorByte BLACK_LIGHT       = new ColorByte("BLACK_LIGHT", (byte)116);
    public static final ColorByte BLACK_LIGHT_LIGHT = new ColorByte("BLACK_LIGHT_LIGHT", (byte)117);
    public static final ColorByte COD_GRAY          = new ColorByte("COD_GRAY", (byte)118);
    public static final ColorByte BLACK             = new ColorByte("BLACK", (byte)119);
  }

  /**
   * Holds only byte 0; getColor("transparent") builds it, and getRandomColor falls back to it when
   * every candidate is excluded.
   */
  public static final class Transparent extends Color{
    @Override
    public ColorByte getColorByte(String name){
      try{
        return (ColorByte)this.getClass().getDeclaredField(name.toUpperCase()).get(null);
      }catch(Exception e){
        return null;
      }
    }

    @Override
    public List<ColorByte> getListColorByte(){
      // A one-entry list, so a Transparent pair is one of the candidates in getAllPossibleReturns
      // unless TRANSPARENT is excluded.
      return Arrays.asList(TRANSPARENT);
    }

    @Override
    public String getName(){
      return "Transparent";
    }

    /**
     * The same constant is returned by the fallback in getRandomColor, so an identity check
     * against it recognises that result.
     */
    public static final ColorByte TRANSPARENT = new ColorByte("TRANSPARENT", (byte)0);

  }
}
