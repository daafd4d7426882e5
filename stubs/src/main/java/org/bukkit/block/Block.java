// Stand-in of Bukkit's Block: a block position of a world, equal when world and position are.
package org.bukkit.block;

import org.bukkit.World;

public class Block{
	private final World world;
	private final int x;
	private final int y;
	private final int z;

	public Block(World world, int x, int y, int z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public boolean equals(Object o){
		return o instanceof Block && ((Block)o).world == world && ((Block)o).x == x && ((Block)o).y == y && ((Block)o).z == z;
	}

	@Override
	public int hashCode(){
		return (31 * x + y) * 31 + z;
	}
}
