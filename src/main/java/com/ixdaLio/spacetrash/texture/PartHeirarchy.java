/*
 * An ordered list with a cursor index, where subclasses supply create() for new elements. The
 * index starts at -1, meaning nothing is selected. next and last move the cursor but stop at the
 * ends, and iteration ignores the cursor.
 */
package com.ixdaLio.spacetrash.texture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class PartHeirarchy <E> implements Iterable<E>, Serializable{

	private static final long serialVersionUID = 1633364907671852630L;
	private int index = -1;
	private ArrayList<E> subObjects;
	
	public PartHeirarchy(){
		subObjects = new ArrayList<E>();
	}
	
	public boolean hasNext(){
		return index+1 < subObjects.size();
	}
	
	public E next(){
		if (index < subObjects.size()-1){
			index++;
		}
		return current();
	}
	
	/**
	 * Inserts right after the cursor and selects the new element; with [a,b] and index 0, the new
	 * element goes to 1 and b shifts to 2.
	 */
	public E addAtCurrent(){
		index++;
		subObjects.add(index, create());
		return current();
	}
	
	public E current(){
		return subObjects.get(index);
	}
	public E get(int index){
		return subObjects.get(index);
	}
	public void deleteCurrent(){
		if (subObjects.size() > 0){
			subObjects.remove(index);
			// Deleting the first item selects the one after it, or -1 once none is left.
			if (index > 0 || subObjects.size() == 0){
				index --;
			}
		}
	}
	public E last() {
		if (index > 0){
			index--;
		}
		return current();
	}
	
	@Override
	public Iterator<E> iterator(){
		return subObjects.iterator();
		
	}
	public int size(){
		return subObjects.size();
	}
	public int getIndex() {
		return index;
	}
	
	public abstract E create();
}
