package ca.syberia.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/** A set of distinct keys, maintained in a binary search tree.
 @param <K> the key type
 */
public class OrderedSet<K extends Comparable<K>> {

   /** The root of the tree. */
   private TreeNode<K> root = null;
   /** The size of the tree. */
   private int size = 0;

   /** Determine if a tree contains a given key.
    @param key the key to search for
    @return true if the key is in the set
    */
   public boolean contains(K key) {
      return get(key) != null;
   }

   /** Search the tree for a key, and remove it from the tree
    if it had a slot in the tree, or return false otherwise.
    @param key the value to look for
    @return true if the key was found and removed.
    */
   public boolean remove2(K key) {
      // findNode can return a neighbouring node, so only an exact compare of 0 counts as found.
      TreeNode<K> where = findNode(key);
      if ((where == null) || (where.compareKeyReversed(key) != 0)) {
         return false;
      }
      // Swaps the key with its in-order neighbour, the leftmost of the right subtree or rightmost
      // of the left, until it sits in a leaf. Only a leaf is ever disposed.
      while (!where.isLeaf()) {
         TreeNode<K> swapWith;
         if (where.getLeft() == null) {
            swapWith = where.getRight().leftmost();
         } else {
            swapWith = where.getLeft().rightmost();
         }
         swapWith.swapKeys(where);
         where = swapWith;
      }
      // where is a leaf
      where.dispose();
      // The root is a leaf only when it is the last node, so the set is now empty.
      if (root == where) {
         root = null;
      }
      size--;
      return true;
   }

   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof OrderedSet)) {
         return false;
      }
      OrderedSet<K> other = (OrderedSet<K>) obj;
      // With equal sizes, otherIter cannot run out before myIter.
      if (other.size()!= this.size()) {
         return false;
      }
      // we can do the same traversal as the hashcode
      Iterator<K> myIter = descendingCursor();
      Iterator<K> otherIter = other.descendingCursor();
      while (myIter.hasNext()) {
         if (!(myIter.next().equals(otherIter.next()))) {
            return false;
         }
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Order-sensitive, like equals, because both walk in the same order. Keys hashing 1 then 2
      // give 37*(37*17+1)+2 = 23312.
      int result = 17;
      Iterator<K> iter = descendingCursor();
      while (iter.hasNext()) {
         result = 37 * result + iter.next().hashCode();
      }

      return result;
   }

   public K get(K forKey) {
      TreeNode<K> where = findNode(forKey);
      // An exact match is needed, because findNode may return a neighbour or null.
      if ((where != null) && (where.compareKeyReversed(forKey) == 0)) {
         return where.getKey();
      } else {
         return null;
      }
   }

   /**
    * first is the rightmost node and last is the leftmost. Both return null on an empty set.
    */
   public K first() {
      if (root == null) {
         return null;
      } else {
         return root.rightmost().getKey();
      }
   }

   public K last() {
      if (root == null) {
         return null;
      } else {
         return root.leftmost().getKey();
      }
   }

   /** Add a key to the tree. The key
     * cannot be present, or else a UnitException
     is thrown.
    @param key the key to add
    @exception UnitException thrown if the value is already there
    */
   public void add(K key) throws UnitException {
      TreeNode<K> toMe = root;
      TreeNode<K> newParent = null;
      int compare;
      // A duplicate throws before any node is created, so size stays accurate.
      while (toMe != null) {
         compare = toMe.compareKeyReversed(key);
         if (compare == 0) {
            throw new UnitException( "Duplicate key found!");
         }
         if (compare < 0) {
            newParent = toMe;
            toMe = toMe.getRight();
         } else {
            newParent = toMe;
            toMe = toMe.getLeft();
         }
      }
      //newParent is ready, leaves could be null
      TreeNode<K> newLeaf = createNode(key, newParent);
      // Only the empty-tree case assigns root here. Otherwise the node is placed through
      // newParent.
      if (root == null) {
         root = newLeaf;
      }
      size++;
   }

   /** Checks the size of the tree.
    @return true if and only if the tree is empty
    */
   public boolean isEmpty() {
      return root == null;
   }

   /** Return a cursor starting at the leftmost node of the tree.

    The cursor throws NoSuchElementException beyond both ends of the list.
    @return a cursor at the leftmost node
    */
   public PeekableIterator<K> descendingCursor() {
      TreeNode<K> begin = root;
      if (root != null) {
         begin = root.leftmost();
      }
      return new Cursor2(begin);
   }

   /**
    * findNode may return a neighbour instead of key. With null, Cursor2 parks past the last node.
    */
   public PeekableIterator<K> cursorAt(K key) {
      return new Cursor2(findNode(key));
   }

   /** Gets an iterator that visits the nodes level by level, starting at the root.
    Changing the underlying tree during iteration produces
    undefined behaviour.
    @return an iterator for the values
    */
   public Iterator<K> iterator() {
      return new TreeIterator(root);
   }

   /** From a specified key, gets an iterator that visits that key's subtree level by level.
    Changing the underlying tree during iteration produces
    undefined behaviour. If the key is not present,
    an empty iterator is returned.
    @param atOrFloor the key to start from
    @return an iterator for the values starting at atOrFloor
    */
   public Iterator<K> iteratorFrom(K atOrFloor) {
      TreeNode<K> subRoot = findNode(atOrFloor);
      // The key must be present exactly. A neighbour found by findNode gives an empty iterator.
      if ((subRoot == null) || (subRoot.compareKeyReversed(atOrFloor) != 0)) {
         return new TreeIterator(null);
      }
      return new TreeIterator(subRoot);
   }

   /** Finds the size of the tree.
    @return the size of the tree
    */
   public int size() {
      return size;
   }

   protected TreeNode<K> createNode(K key, TreeNode<K> parent) {
      return new TreeNode<K>(key, parent);
   }
   
   /**
    * Returns the exact node, else the nearest node whose compareKeyReversed(key) is positive, else
    * null. Callers must recheck for an exact match.
    */
   protected TreeNode<K> findNode(K key) {
      if (root == null) {
         return null;
      }
      TreeNode<K> toMe = root;
      int compare;
      while (true) {
         compare = toMe.compareKeyReversed(key);
         if (compare == 0) {
            return toMe;
         } else if (compare < 0) {
            if (toMe.getRight() == null) {
               return toMe.successor();
            } else {
               toMe = toMe.getRight();
            }
         } else {    // we know compare > 0
            if (toMe.getLeft() == null) {
               return toMe;
            } else {
               toMe = toMe.getLeft();
            }
         }
      }
   }

   protected class Cursor2 implements PeekableIterator<K> {
      private TreeNode<K> node;
      /**
       * True once the cursor has run past the last node. node still points at that last node, so
       * current() can step back onto it.
       */
      private boolean atStart = false;    //extra state needed
      private K lastReturned = null;

      public Cursor2(TreeNode<K> node) {
         super();
         this.node = node;
         if (this.node == null && !OrderedSet.this.isEmpty()) {
            this.node = OrderedSet.this.findNode(OrderedSet.this.first());
            atStart = true;
         }
      }

      public boolean hasNext() {
         return !atStart && node != null;
      }
      
      public boolean hasCurrent() {
         // True when there is a value to step back onto: either the parked last node or a
         // predecessor.
         return node != null && (atStart || node.predecessor() != null);
      }

      /**
       * Moves forward. At the end node is kept and atStart is set instead of storing null.
       */
      public K next() throws NoSuchElementException {
         if (!hasNext()) {
            throw new NoSuchElementException();
         }
         Comparable<K> result = node.getKey();
         // this should work even when atStart
         TreeNode<K> next = node.successor();
         if (next == null) {
            atStart = true;
         } else {
            node = next;
         }
         lastReturned = (K) result;
         return (K) result;
      }

      /** Get the value at the current cursor's location.
        Throws NoSuchElementException if there is no current value.
        @return the value at the cursor
        */
      public K current() throws NoSuchElementException {
         // Steps backward. Moves to the predecessor and returns it, or returns the parked last
         // node the first time.
         if (!hasCurrent()) {
            throw new NoSuchElementException();
         }
         Comparable<K> result = null;
         if (atStart) {
            result = node.getKey();
            atStart = false;
         } else {
            node = node.predecessor();
            result = node.getKey();
         }
         lastReturned = (K) result;
         return (K) result;
      }

      public void remove() throws IllegalStateException {
         if (lastReturned == null) {
            throw new IllegalStateException();
         }
         // After removal the cursor re-seeks with findNode, which lands on the following node, or
         // parks past the last node when none follows.
         remove2(lastReturned);
         node = findNode(lastReturned);
         if (node == null && !OrderedSet.this.isEmpty()) {
            node = findNode(first());
            atStart = true;
         }
         lastReturned = null;
      }
   }
   
   /** Iterator that visits the tree's nodes level by level.
    */

   protected class TreeIterator implements Iterator<K> {
      /** Queue of nodes still to visit.
       */
      private final LinkedList<TreeNode<K>> pending = new LinkedList<TreeNode<K>>();

      /**
       * Breadth-first: a FIFO queue where each node's children are queued left then right.
       */
      public TreeIterator(TreeNode<K> root) {
         super();
         if (root != null) {
            pending.addLast(root);
         }
      }

      /** Return true if and only if there are remaining iterations.
       */
      public boolean hasNext() {
         return pending.size() > 0;
      }

      /** Get the next node on the level.
       @return the next one
       */

      public K next() throws NoSuchElementException {
         if (!hasNext()) {
            throw new NoSuchElementException();
         }
         TreeNode<K> current = pending.removeFirst();
         if (current.getLeft() != null) {
            pending.addLast(current.getLeft());
         }
         if (current.getRight() != null) {
            pending.addLast(current.getRight());
         }
         return (K) current.getKey();
      }

      public void remove() throws UnsupportedOperationException {
         throw new UnsupportedOperationException();
      }

   }

}
