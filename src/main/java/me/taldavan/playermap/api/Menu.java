/*
 * Keeps elements under positive integer keys in a TreeMap, so iteration runs in ascending key
 * order, and moves between keys with wrap-around: after the last key comes the first, and before
 * the first comes the last.
 */
package me.taldavan.playermap.api;

import java.util.Map;
import java.util.TreeMap;

public abstract class Menu<E> extends RenderMapManager {
	
	public Menu(String name){
		super(name);
	}
	
	/**
	 * add accepts only keys above 0, so the 0 that getFirst or getLast return cannot be a key
	 * added through add and marks an empty map.
	 */
	public Map<Integer, E>	reference	= new TreeMap<Integer, E>();
	
	public final Map<Integer, E> getReferences() {
		return this.reference;
	}
	
	public final int getFirst() {
		for(int i : reference.keySet()){
			return i;
		}
		return 0;
	}
	
	public final E getReference(int i) {
		if(reference.containsKey(i)){
			return this.reference.get(i);
		}
		return null;
	}
	
	public final int getLast() {
		int last = reference.size() - 1;
		
		int index = 0;
		for(int i : reference.keySet()){
			if(last == index){
				return i;
			}
			index++;
		}
		
		return 0;
	}
	
	/**
	 * Returns the key after i; when i is the last key or is absent, falls back to getFirst.
	 */
	public final int getNext(int i) {
		boolean found = false;
		for(int key : reference.keySet()){
			if(found){
				return key;
			}
			if(i == key){
				found = true;
			}
		}
		return getFirst();
	}
	
	/**
	 * Starts from getLast so that i as the first key wraps to the last; an absent i also yields
	 * the last key.
	 */
	public final int getBefore(int i) {
		int r = getLast();
		for(int key : reference.keySet()){
			if(i == key){
				break;
			}
			r = key;
		}
		return r;
	}
	
	/**
	 * Counts steps between the two keys in ascending order, whichever argument is smaller: keys
	 * 1,3,5,7 with 7 and 3 give 2. Equal or absent keys give 0.
	 */
	public final int getDifference(int first, int second) {
		boolean foundFirst = false;
		boolean foundSecond = false;
		
		int distance = 0;
		
		for(int i : reference.keySet()){
			if(foundFirst == false){
				if(i == first || i == second){
					foundFirst = true;
				}
				continue;
			}
			if(foundSecond == false){
				if(i == first || i == second){
					foundSecond = true;
				}
				distance++;
				if(foundSecond){
					break;
				}
			}
		}
		if(foundFirst == false || foundSecond == false){
			return 0;
		}
		
		return distance;
	}
	
	public final void add(int i, E element) throws Exception {
		if(i <= 0){
			throw new Exception("Integer must be greater than 0");
		}
		reference.put(i, element);
	}
}
