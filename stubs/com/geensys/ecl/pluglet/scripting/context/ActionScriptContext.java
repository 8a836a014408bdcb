// Stand-in for the authoring tool's scripting host: the context an action script runs in.
package com.geensys.ecl.pluglet.scripting.context;

import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.genericstructure.infrastructure.Identifiable;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;

public class ActionScriptContext {

    private final Object selection;
    private String label;

    /** The host creates a context on the element selected in its model tree. */
    public ActionScriptContext(Object selection) {
        this.selection = selection;
    }

    public Object getSelection() {
        return selection;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Stands for the host's model view: prints the selected model as an indented tree.
     */
    public void refresh() {
        print(selection, "");
    }

    private void print(Object element, String indent) {
        String inner = indent + "  ";
        if (element instanceof AUTOSAR) {
            System.out.println(indent + "AUTOSAR");
            for (ARPackage p : ((AUTOSAR) element).getTopLevelPackages())
                print(p, inner);
            return;
        }
        Identifiable named = (Identifiable) element;
        System.out.println(indent + named.getClass().getSimpleName() + " " + named.getShortName()
                + (element instanceof Container ? " [" + named.getUuid() + "]" : ""));
        if (element instanceof ARPackage) {
            for (PackageableElement pe : ((ARPackage) element).getElements())
                print(pe, inner);
            for (ARPackage sp : ((ARPackage) element).getSubPackages())
                print(sp, inner);
        }
        if (element instanceof ModuleConfiguration) {
            for (Container c : ((ModuleConfiguration) element).getContainers())
                print(c, inner);
        }
        if (element instanceof Container) {
            Container c = (Container) element;
            for (ParameterValue pv : c.getParameterValues())
                System.out.println(inner + pv.getClass().getSimpleName() + " "
                        + pv.getDefinition().getShortName() + " = " + pv.getValue());
            for (ConfigReferenceValue rv : c.getReferenceValues())
                System.out.println(inner + rv.getClass().getSimpleName() + " " + rv.getDefinition().getShortName());
            for (Container sc : c.getSubContainers())
                print(sc, inner);
        }
    }
}
