// Stand-in for the authoring tool's scripting host: the interface of an action script.
package com.geensys.ecl.pluglet.scripting.iscript;

import com.geensys.ecl.pluglet.scripting.context.ActionScriptContext;

public interface IActionScript {

    void initialize(ActionScriptContext sc);

    boolean isActivable(ActionScriptContext sc);

    boolean run(ActionScriptContext sc);

    void release(ActionScriptContext sc);
}
