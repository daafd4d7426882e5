// Stand-in of Bukkit's Chunk: a 16 by 16 column of a world, equal when world and position are.
package org.bukkit;

public class Chunk{
	private final World world;
	private final int x;
	private final int z;

	public Chunk(World world, int x, int z){
		this.world = world;
		this.x = x;
		this.z = z;
	}

	@Override
	public boolean equals(Object o){
		return o instanceof Chunk && ((Chunk)o).world == world && ((Chunk)o).x == x && ((Chunk)o).z == z;
	}

	@Override
	public int hashCode(){
		return 31 * x + z;
	}
}
