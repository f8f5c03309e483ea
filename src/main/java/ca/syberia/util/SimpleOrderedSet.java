/*
 * Makes the set build AvlNode nodes in place of plain tree nodes.
 */
package ca.syberia.util;

public class SimpleOrderedSet<K extends Comparable<K>> extends OrderedSet<K> {
   @Override
   protected TreeNode<K> createNode(K key, TreeNode<K> parent) {
      return new AvlNode<K>(key, parent);
   }
}
