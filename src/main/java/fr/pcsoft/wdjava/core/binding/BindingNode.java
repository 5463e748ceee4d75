package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.LinkedList;

public final class BindingNode {
    WeakReference<WDObjet> target;
    EWDPropriete property = EWDPropriete.PROP_VALEUR;
    LinkedList<BindingStep> steps = null;
    private static final String messageKey = BindingNode.decrypt(BindingNode.toChars(""));

    BindingNode(String pathFragment) {
        try {
            new PathParser(this, null).parse(pathFragment);
        }
        catch (ParseException parseException) {
            WDErreurManager.signalError(MessageResources.getMessage(messageKey, pathFragment));
        }
    }

    public final WDObjet getTarget() {
        WDObjet target = null;
        if (this.target != null) {
            target = this.target.get();
        }
        if (target == null || target.isReleased()) {
            this.target = null;
            target = null;
        }
        return target;
    }

    public void pull(WDObjet resolvedObject) {
        WDObjet targetObject = null;
        if (this.getTarget() != null) {
            targetObject = this.resolve(this.getTarget());
        }
        if (targetObject != null) {
            targetObject.setValeur(resolvedObject.getProp(this.property));
        }
    }

    public void push(WDObjet resolvedObject) {
        WDObjet targetObject = null;
        if (this.getTarget() != null) {
            targetObject = this.resolve(this.getTarget());
        }
        if (targetObject != null) {
            resolvedObject.setProp(this.property, targetObject);
        }
    }

    public final WDObjet resolve(WDObjet objet) {
        if (this.steps != null) {
            for (BindingStep step : this.steps) {
                objet = step.apply(objet);
            }
        }
        return objet;
    }

    public final void release() {
        if (this.target != null) {
            this.target.clear();
            this.target = null;
        }
        this.property = null;
        if (this.steps != null) {
            for (BindingStep bindingStep : this.steps) {
                bindingStep.release();
            }
            this.steps.clear();
            this.steps = null;
        }
    }

    // XOR-decodes an obfuscated string constant.
    private static String decrypt(char[] cArray) {
        int n = 0;
        int n2 = cArray.length;
        while (n2 > n) {
            char c = cArray[n];
            char c2 = '\u0004';
            switch (n % 5) {
                case 0: {
                    c2 = 'W';
                    break;
                }
                case 1: {
                    c2 = '\"';
                    break;
                }
                case 2: {
                    c2 = 'b';
                    break;
                }
                case 3: {
                    c2 = 'Y';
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
            cArray[n] = (char)(cArray[n] ^ 4);
        }
        return cArray;
    }
}
