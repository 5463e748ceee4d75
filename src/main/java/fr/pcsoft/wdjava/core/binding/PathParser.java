/*
 * Parses one path fragment into a BindingNode. Leading segments are looked up as variables, each
 * inside the container found by the previous one, until a lookup returns an object; that object
 * becomes the node's weakly held target. After that, each plain segment becomes a NameStep, a
 * segment after ".." becomes a PropertyStep, "[n]" becomes an IndexStep, and text after a tab
 * names the node's bound property. Any segment that cannot be used, or a fragment that resolves no
 * target, raises a ParseException.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.Mutex;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.LinkedList;

final class PathParser {
    final BindingNode node;
    /**
     * The container found by the last lookup that did not yield an object; later lookups search
     * inside it.
     */
    private WDObjet context;
    /**
     * Set by "..", so the next segment is read as a property name; addStep clears it once it
     * builds the step.
     */
    private boolean propertyNext;
    private static final String[] messages = new String[]{PathParser.decrypt(PathParser.toChars("")), PathParser.decrypt(PathParser.toChars("")), PathParser.decrypt(PathParser.toChars("")), PathParser.decrypt(PathParser.toChars("")), PathParser.decrypt(PathParser.toChars("")), PathParser.decrypt(PathParser.toChars("")), PathParser.decrypt(PathParser.toChars("")), PathParser.decrypt(PathParser.toChars(""))};

    private PathParser(BindingNode bindingNode) {
        this.node = bindingNode;
        this.context = null;
        this.propertyNext = false;
    }

    PathParser(BindingNode bindingNode, Mutex mutex) {
        this(bindingNode);
    }

    final void parse(String string) throws ParseException {
        StringBuilder stringBuilder = new StringBuilder();
        String string2 = string.trim();
        int n = string2.length();
        for (int i = 0; i < n; ++i) {
            char c = string2.charAt(i);
            switch (c) {
                case '.': 
                case ':': {
                    // A single leading ':' is skipped, so ":a" parses the same as "a".
                    if (c == ':' && i == 0) break;
                    // a double dot marks the next segment as a property name
                    if (c == '.' && i < n - 1 && string2.charAt(i + 1) == '.' && !this.propertyNext) {
                        // The segment before ".." is flushed first. For "obj..Valeur", "obj" is
                        // added, then "Valeur" becomes a PropertyStep at the end of the loop.
                        if (stringBuilder.length() > 0 && !this.addStep(stringBuilder.toString())) {
                            throw new ParseException(messages[3] + stringBuilder + messages[0], 0);
                        }
                        stringBuilder.setLength(0);
                        this.propertyNext = true;
                        ++i;
                        break;
                    }
                    String string3 = stringBuilder.toString();
                    // An empty segment, as from a leading '.' or "a.:b", is rejected.
                    if (string3.equals("")) {
                        throw new ParseException(messages[1], i);
                    }
                    if (this.addStep(string3)) {
                        stringBuilder.setLength(0);
                        break;
                    }
                    // While no target has been found, a failed segment keeps its dot and the next
                    // one is tried as a dotted name: for "w.c.x", "w" fails and "w.c" is looked up
                    // next.
                    if (c == '.' && this.node.target == null) {
                        stringBuilder.append('.');
                        break;
                    }
                    throw new ParseException(messages[3] + string3 + messages[0], 0);
                }
                case '\t': {
                    String string3 = stringBuilder.toString();
                    if (!this.addStep(string3)) {
                        throw new ParseException(messages[3] + string3 + messages[0], 0);
                    }
                    stringBuilder.setLength(0);
                    // the rest after a tab names the bound property
                    String string4 = string2.substring(i + 1);
                    // The tab ends parsing; an unknown property name is an error.
                    this.node.property = EWDPropriete.getPropByName(string4);
                    if (this.node.property == null) {
                        throw new ParseException(messages[5] + string4 + messages[0], i);
                    }
                    return;
                }
                case '[': {
                    // Finds the closing ']' (code 93). Jumping i to it lets the loop resume after
                    // the bracket.
                    int n2 = string2.indexOf(93, i + 1);
                    if (n2 < 0) {
                        throw new ParseException(messages[6], i);
                    }
                    if (!this.addIndex(string2.substring(i + 1, n2))) {
                        throw new ParseException(messages[7], i);
                    }
                    i = n2;
                    break;
                }
                default: {
                    stringBuilder.append(c);
                }
            }
        }
        String string5 = stringBuilder.toString();
        // Flushes the last segment; an empty one, as after "[2]", is allowed.
        if (!(string5.equals("") || this.addStep(string5))) {
            throw new ParseException(messages[3] + string5 + messages[2], string2.length());
        }
        // A fragment is invalid unless one of its lookups found an object.
        if (this.node.target == null) {
            throw new ParseException(messages[4], string2.length());
        }
    }

    private boolean addStep(String string) {
        // Returns true when the segment was used. Once a target exists, the segment becomes a
        // step; before that, it is looked up, and a pending ".." makes it fail.
        boolean bl = false;
        if (this.node.target != null) {
            BindingStep bindingStep;
            if (this.propertyNext) {
                EWDPropriete ePropriete = EWDPropriete.getPropByName(string);
                if (ePropriete == null) {
                    // An unknown property name fails, and propertyNext stays set.
                    return bl;
                }
                bindingStep = new PropertyStep(ePropriete);
                this.propertyNext = false;
            } else {
                bindingStep = new NameStep(string);
            }
            if (this.node.steps == null) {
                this.node.steps = new LinkedList();
            }
            this.node.steps.add(bindingStep);
            bl = true;
        } else if (!this.propertyNext) {
            WDObjet wDObjet;
            // The first lookup asks for an object, globally or inside the current context.
            wDObjet = this.context == null ? WDIndirection.get2(string, 5) : WDIndirection.rechercherVariableDans(string, this.context, 5);
            if (wDObjet == null) {
                // When no object is found, the segment is tried as a container; the segment is
                // still accepted even though no target is set yet.
                this.context = this.context == null ? WDIndirection.get2(string, 4) : WDIndirection.rechercherVariableDans(string, this.context, 4);
                if (this.context == null) {
                    return bl;
                }
            }
            if (wDObjet != null) {
                this.node.target = new WeakReference<WDObjet>(wDObjet);
            }
            bl = true;
        }
        return bl;
    }

    private boolean addIndex(String string) throws ParseException {
        boolean bl = false;
        try {
            // Only plain integers are accepted: "[2]" adds IndexStep(2), while "[x]" or "[ 2]"
            // return false, and parse then throws.
            int n = Integer.parseInt(string);
            IndexStep indexStep = new IndexStep(n);
            if (this.node.steps == null) {
                this.node.steps = new LinkedList();
            }
            this.node.steps.add(indexStep);
            bl = true;
        }
        catch (NumberFormatException numberFormatException) {
            // not an integer index
        }
        return bl;
    }

    // XOR-decodes an obfuscated string constant.
    private static String decrypt(char[] cArray) {
        int n = 0;
        int n2 = cArray.length;
        while (n2 > n) {
            char c = cArray[n];
            char c2 = '*';
            switch (n % 5) {
                case 0: {
                    c2 = 'A';
                    break;
                }
                case 1: {
                    c2 = 'D';
                    break;
                }
                case 2: {
                    c2 = '\u0016';
                    break;
                }
                case 3: {
                    c2 = 'B';
                    break;
                }
            }
            cArray[n] = (char)(c ^ c2);
            ++n;
        }
        return new String(cArray).intern();
    }

    private static char[] toChars(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length < 2) {
            int n = 0;
            cArray[n] = (char)(cArray[n] ^ 0x2A);
        }
        return cArray;
    }
}
