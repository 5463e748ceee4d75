/*
 * Turns one path string into bindings: the string is split into fragments, and each fragment is
 * parsed into a BindingNode the first time the nodes are needed. pushAll and pullAll send a
 * resolved object to every node in order, and each node copies a property one way or the other.
 * Any method that reads nodes must first call ensureLoaded, which builds the list only once and
 * disables the binding when the path gives no fragments. release frees every node and clears the
 * path.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.support.StringEscaper;

import java.util.LinkedList;

public class PathBinding
implements Binding {
    private String path;
    private boolean enabled = true;
    private LinkedList<BindingNode> nodes;

    public PathBinding(String string) {
        this.path = string;
    }

    // True when the given path is this binding's path or one of its parent paths.
    @Override
    public boolean matches(String string) {
        // Null or empty input matches every binding.
        boolean bl = true;
        if (!StringEscaper.isNullOrEmpty(string)) {
            // A leading ':' is added when missing, so "a" and ":a" compare the same; both sides
            // get the same normalization.
            string = StringEscaper.normalize(string.charAt(0) == ':' ? string : ":" + string, 20, 0);
            String string2 = StringEscaper.normalize(this.path, 20, 0);
            char next;
            // Matches on equality, or when this path starts with the given one and the next
            // character is a separator. With the given ":a", the path ":a.b" matches but ":ab"
            // does not, because 'b' follows the prefix.
            if (!string2.equals(string) && (!string2.startsWith(string) || (next = string2.charAt(string.length())) != '.' && next != ':')) {
                bl = false;
            }
        }
        return bl;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    @Override
    public WDObjet getObjet() {
        return DEFAULT_OBJET;
    }

    @Override
    public void setEnabled(boolean bl) {
        this.enabled = bl;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void pushAll(WDObjet resolvedObject) {
        this.ensureLoaded();
        for (BindingNode node : this.nodes) {
            node.push(resolvedObject);
        }
    }

    public BindingNode getNode(int nodeIndex) {
        this.ensureLoaded();
        // An index past the end gives null instead of throwing.
        return this.nodes == null || this.nodes.size() <= nodeIndex ? null : this.nodes.get(nodeIndex);
    }

    @Override
    public void pullAll(WDObjet resolvedObject) {
        this.ensureLoaded();
        for (BindingNode node : this.nodes) {
            node.pull(resolvedObject);
        }
    }

    @Override
    public void release() {
        this.path = null;
        if (this.nodes != null) {
            for (BindingNode node : this.nodes) {
                node.release();
            }
            this.nodes.clear();
            this.nodes = null;
        }
    }

    public void ensureLoaded() {
        // The nodes list doubles as the loaded flag, so the fragments are parsed only on the first
        // call.
        if (this.nodes == null) {
            this.nodes = new LinkedList();
            for (String pathFragment : StringEscaper.split(this.path)) {
                BindingNode node = new BindingNode(pathFragment);
                this.nodes.add(node);
            }
            // On the first load this replaces any earlier setEnabled value: a path with no
            // fragments leaves the binding disabled.
            this.setEnabled(!this.nodes.isEmpty());
        }
    }
}
