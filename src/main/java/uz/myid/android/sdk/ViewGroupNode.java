/*
 * Tree node that owns an ordered list of child nodes. Drawing renders the node itself and then
 * each child in list order, and addChild moves a child under this node.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;

public class ViewGroupNode extends Node {

    public ArrayList<Node> children;

    public ViewGroupNode() {
        children = new ArrayList<>();
    }

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    @Override
    public final void draw(RenderContext rc) {
        super.draw(rc);
        for (int i = 0, size = children.size(); i < size; i++) {
            children.get(i).draw(rc);
        }
    }

    public void updateChildren() {
        if (children == null) {
            return;
        }
        for (int i = 0, size = children.size(); i < size; i++) {
            Node item = children.get(i);
            if(item instanceof ViewGroupNode) {
                ((ViewGroupNode)item).updateChildren();
            }
        }
    }

    public final void addChild(Node child) {
        children.add(child);
        // The child is appended before it is detached. Re-adding a child already here therefore
        // removes its earlier entry and moves it to the end, and any child that had a parent is
        // then reset.
        final Node oldParent = child.parent;
        if (oldParent != null) {
            ((ViewGroupNode) oldParent).children.remove(child);
            child.reset();
        }
        child.parent = this;
    }

    public ViewGroupNode(int width, int height) {
        super(width, height);
        children = new ArrayList<>();
    }
}
