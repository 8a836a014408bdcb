// Stand-in for the authoring tool's IdentifiableUtil21.
package com.geensys.ab.common21.utils;

import autosar21.genericstructure.infrastructure.Identifiable;

public class IdentifiableUtil21 {

    /**
     * "/" and the short names from the top-level package down to the element, joined by "/",
     * e.g. "/Defs/Can/CanGeneral/CanTimeout".
     */
    public static String getFullyQualifiedName(Identifiable element) {
        Identifiable parent = element.getParent();
        return (parent == null ? "" : getFullyQualifiedName(parent)) + "/" + element.getShortName();
    }
}
