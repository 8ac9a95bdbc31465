/*
 * Keeps each key in at most one of two sets, left or right: inserting on one side removes the key
 * from the other, and remove clears it from both. Every method locks the instance, so both sets
 * change together and checks see a consistent state.
 */
package de.jalmetix.utils;

import java.util.HashSet;

public class Partition<K>
{
	private final HashSet<K> mLeft = new HashSet<K>();
	private final HashSet<K> mRight = new HashSet<K>();
	
	public boolean contains(K k)
	{
		synchronized(this)
		{
			if(containsLeft(k)) return true;
			return containsRight(k);
		}
	}
	
	public boolean containsLeft(K k)
	{
		synchronized(this)
		{
			return mLeft.contains(k);
		}
	}
	
	public boolean containsRight(K k)
	{
		synchronized(this)
		{
			return mRight.contains(k);
		}
	}
	
	public void insertLeft(K k)
	{
		synchronized(this)
		{
			mLeft.add(k);
			mRight.remove(k);
		}
	}
	
	public void insertRight(K k)
	{
		synchronized(this)
		{			
			mLeft.remove(k);
			mRight.add(k);
		}
	}
	
	public void remove(K k)
	{
		synchronized(this)
		{
			mLeft.remove(k);
			mRight.remove(k);
		}
	}
}
