package ca.syberia.util;

/**
 * Node of a binary search tree.
 * <p>Generics for a tree node use the same key class as the containing tree.</p>
 * <p>The tree node provides key storage and iterative navigation between parent and children.</p> 
 * 
 */
public class TreeNode<K extends Comparable<K>> {
	
	/**
	 * Constructs a new tree node with the supplied key and initial position in the tree.
	 * <p>Parent and child relationships are adjusted automatically to represent the desired position.
	 * Setting the parent makes this node a child of the parent when the parent has no child yet on
	 * the side given by the key. This is helpful for initializing a new node with correct key placement.
	 * It should not be used to adjust relationships in an existing tree where the parent-child
	 * relationships could potentially shift.</p>
	 * 
	 * @param key the key value
	 * @param parent the parent node
	 * @see {@link TreeNode#setParent(TreeNode)}
	 */
	public TreeNode(K key, TreeNode<K> parent) {
		super();
		// The key is set before the parent so that setParent can compare it when choosing the left
		// or right side.
		setKey(key);
		setParent(parent);
	}
	
	/**
	 * Negated comparison of the supplied key against this node's key;
	 * positive when this node's key is the larger one.
	 */
	public int compareKeyReversed(K other) {
		return -other.compareTo(getKey());
	}
	
	/**
	 * Reversed comparison of this node's key against another node's key;
	 * positive when the other node's key is the larger one.
	 */
	public int compareNodeReversed(TreeNode<K> other) {
		return -getKey().compareTo(other.getKey());
	}

	/**
	 * Clear this node and any child nodes.
	 */
	public void dispose() {
		// Detaching first clears this node from its parent's child slot. Each child then detaches
		// itself from this node the same way. Recursion depth equals the subtree height.
		setParent(null);
		setKey(null);
		if (getLeft() != null)
			getLeft().dispose();
		if (getRight() != null)
			getRight().dispose();
	}

	/*
	 * Bean methods
	 */
	
	public K getKey() {
		return key;
	}

	public TreeNode<K> getLeft() {
		return left;
	}

	/**
	 * Returns leftmost (least) node in the sub-tree.
	 */
	public TreeNode<K> leftmost() {
		// If there is no left child, this node itself is returned.
		TreeNode<K> temp;
		for (temp = this; temp.getLeft() != null; temp = temp.getLeft())
			;
		return temp;
	}
	
	/**
	 * Returns rightmost (highest) node in the sub-tree.
	 */
	public TreeNode<K> rightmost() {
		TreeNode<K> temp;
		for (temp = this; temp.getRight() != null; temp = temp.getRight())
			;
		return temp;
	}

	public TreeNode<K> successor() {
		/* Leftmost node of the right sub-tree, otherwise the first
		 * ancestor whose key is above this node's key.
		 */
		if (getRight() != null)
			return getRight().leftmost();
		else {
			// Climbs past ancestors whose key is below or equal to this node's key, since equal
			// keys go right and so come first in order. Null means this node holds the largest key.
			TreeNode<K> temp = getParent();
			while (temp != null && temp.compareKeyReversed(key) <= 0)
				temp = temp.getParent();
			return temp;
		}
	}

	public TreeNode<K> getParent() {
		return parent;
	}

	public TreeNode<K> predecessor() {
		if (getLeft() != null)
			return getLeft().rightmost();
		else {
			// Mirror of successor: climbs past ancestors with larger keys. Null means this node
			// holds the least key.
			TreeNode<K> temp = getParent();
			while (temp != null && temp.compareKeyReversed(key) > 0)
				temp = temp.getParent();
			return temp;
		}
	}

	public TreeNode<K> getRight() {
		return right;
	}

   public boolean isLeaf() {
      return getLeft() == null && getRight() == null;
   }   
	
	public void setKey(K key) {
		this.key = key;
	}

	/**
	 * The new child's setParent detaches it from its former parent before linking it here.
	 */
	public void setLeft(TreeNode<K> left) {
		this.left = left;
		/* this test is needed to prevent infinite stack regress on * the thread stack */ 
		if (this.left != null && this.left.getParent() != this)
			this.left.setParent(this);
	}

	/**
	 * Use this method to add or remove the parent. This node becomes the parent's
	 * left or right child according to its key, if that side of the parent is empty.
	 * 
	 * @see {@link TreeNode#TreeNode(Comparable, TreeNode)}
	 */
	public void setParent(TreeNode<K> parent) {
		/*
		 * If this node's current parent exists, make sure it knows
		 * this node is no longer its child.
		 */
		if (this.parent != null) {
			if (this.parent.getLeft() == this)
				this.parent.setLeft(null);
			else if (this.parent.getRight() == this)
				this.parent.setRight(null);
		}
		
		this.parent = parent;
		if (this.parent != null) {
			// A strictly larger parent key sends this node left, and equal keys go right. If that
			// side is already occupied, only this node's parent link is set.
			if (this.parent.compareKeyReversed(key) > 0) {
				if (this.parent.getLeft() == null)
					this.parent.setLeft(this);
			}
			else if (this.parent.getRight() == null)
				this.parent.setRight(this);
		}
	}

	public void setRight(TreeNode<K> right) {
		this.right = right;
		/* this test is needed to prevent infinite stack regress on * the thread stack */ 
		if (this.right != null && this.right.getParent() != this)
			this.right.setParent(this);
	}
	
	/**
	 * Only the keys move, not the nodes. The caller must restore ordering if the swap breaks it.
	 */
	public void swapKeys(TreeNode<K> other) {
		K temp = getKey();
		setKey(other.getKey());
		other.setKey(temp);
	}
	
	public AvlNode<K> newCursor() {
		return null;
	}

	private TreeNode<K> left = null;
	private TreeNode<K> right = null;
	private TreeNode<K> parent = null;
	private K key = null;
}
