// Stand-in of Bukkit's Location: a world, a position and the yaw and pitch.
package org.bukkit;

import org.bukkit.block.Block;

public class Location implements Cloneable{
	private World world;
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld(){
		return world;
	}

	public double getX(){
		return x;
	}

	public void setX(double x){
		this.x = x;
	}

	public double getY(){
		return y;
	}

	public double getZ(){
		return z;
	}

	public void setZ(double z){
		this.z = z;
	}

	public int getBlockX(){
		return (int)Math.floor(x);
	}

	public int getBlockY(){
		return (int)Math.floor(y);
	}

	public int getBlockZ(){
		return (int)Math.floor(z);
	}

	public float getYaw(){
		return yaw;
	}

	public void setYaw(float yaw){
		this.yaw = yaw;
	}

	public float getPitch(){
		return pitch;
	}

	public void setPitch(float pitch){
		this.pitch = pitch;
	}

	public Block getBlock(){
		return new Block(world, getBlockX(), getBlockY(), getBlockZ());
	}

	/**
	 * Builds the Chunk itself from the block coordinates shifted right by 4, where Bukkit asks the
	 * world through getChunkAt.
	 */
	public Chunk getChunk(){
		return new Chunk(world, getBlockX() >> 4, getBlockZ() >> 4);
	}

	@Override
	public Location clone(){
		return new Location(world, x, y, z, yaw, pitch);
	}
}
