package ca.syberia.util;

/**
 * AVL node that keeps the tree height-balanced. Every change rebalances this node and then each
 * ancestor up to the root.
 */
public class AvlNode<K extends Comparable<K>> extends TreeNode<K> { 
    /** Sub-tree height, where leaf nodes have value 0.
     */
    private int height = 0;

    public AvlNode(K key, TreeNode<K> parent) {
        super(key, parent);
        // A new node rebalances at once, so an insert fixes heights along the whole path to the
        // root.
        balance();
    }

    /** Rebalances the tree and the parent nodes.
     */
    public void balance() {
        // The height is refreshed first so that the parent, balanced next, reads the new value.
        updateHeight();
        if (Math.abs(balanceFactor()) > 1) {
            // A positive factor means the left side is heavier. A child that is even or leaning
            // the same way takes a single rotation, otherwise a double one.
            if (balanceFactor() > 0)
                if (newCursor().balanceFactor() >= 0)
                    rotateRight();
                else
                    rotateLeftRight();
            else
                if (getRight2().balanceFactor() <= 0)
                    rotateLeft();
                else
                    rotateRightLeft();
        }
        // The recursion walks to the root, so the cost grows with the node's depth.
        if (getParent2() != null)
            getParent2().balance();
    }

    @Override
    public void dispose() {
        // The parent is captured before disposal so that it can still be rebalanced afterwards.
        AvlNode<K> parent = getParent2();
        super.dispose();
        if (parent != null)
            parent.balance();
    }

    @Override
    public AvlNode<K> newCursor() {
        return (AvlNode<K>)super.getLeft();
    }

    public AvlNode<K> getParent2() {
        return (AvlNode<K>)super.getParent();
    }

    public AvlNode<K> getRight2() {
        return (AvlNode<K>)super.getRight();
    }

    /** Update the height based on the heights of children.
     */
    private void updateHeight() {
        // A missing child counts as -1, so a leaf gets 0 and a node with one leaf child gets 1.
        int newHeight =
                Math.max(getLeft() != null ? newCursor().getHeight() : -1,
                         getRight() != null ? getRight2().getHeight() : -1) +
                1;

        if (newHeight != getHeight())
            height = newHeight;
    }

    /** Perform a right-rotation around this node.
     */
    private void rotateRight() {
        AvlNode<K> oldRight = getRight2();
        setRight(getLeft());
        setLeft(getRight().getLeft());
        getRight().setLeft(getRight().getRight());
        getRight().setRight(oldRight);

        // This node object stays the subtree root, so the parent's link is unchanged. Swapping
        // keys with the moved node restores the key order.
        swapKeys(getRight());

        // The child goes first because this node's height depends on it.
        getRight2().updateHeight();
        updateHeight();
    }

    /** Perform a left-right double-rotation around this node.
     */
    private void rotateLeftRight() {
        if (newCursor() != null)
            newCursor().rotateLeft();
        rotateRight();
    }

    /** Perform a right-left double-rotation around this node.
     */
    private void rotateRightLeft() {
        if (getRight2() != null)
            getRight2().rotateRight();
        rotateLeft();
    }

    /** Perform an AvlNode left-rotation around this node.
     */
    private void rotateLeft() {
        AvlNode<K> oldLeft = newCursor();
        setLeft(getRight());
        setRight(getLeft().getRight());
        getLeft().setRight(getLeft().getLeft());
        getLeft().setLeft(oldLeft);

        swapKeys(getLeft());

        newCursor().updateHeight();
        updateHeight();
    }

    /** Return the difference between the heights of the 2 sub-trees.
     */
    private int balanceFactor() {
        // Left height minus right height, with a missing side counting as 0. A lone left leaf
        // gives 1.
        int factor = 0;

        if (newCursor() != null)
            factor += newCursor().getHeight() + 1;
        if (getRight2() != null)
            factor -= getRight2().getHeight() + 1;
        return factor;
    }

    private int getHeight() {
        return height;
    }
}
