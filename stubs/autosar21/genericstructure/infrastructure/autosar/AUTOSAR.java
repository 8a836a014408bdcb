// Stand-in for the authoring tool's AUTOSAR model root.
package autosar21.genericstructure.infrastructure.autosar;

import java.util.ArrayList;
import java.util.List;

public class AUTOSAR {

    private final List<ARPackage> topLevelPackages = new ArrayList<ARPackage>();

    public List<ARPackage> getTopLevelPackages() {
        return topLevelPackages;
    }
}
