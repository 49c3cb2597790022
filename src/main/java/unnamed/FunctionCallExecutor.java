/*
 * Runs a named script function after checking that the name is non-empty and bound in the scope
 * and that the bound value is a function; it then invokes that function with the same scope and
 * arguments.
 */
package unnamed;

import java.util.List;

public final class FunctionCallExecutor extends CommandHandler {
    @Override
    public final ScriptValue execute(String command, ScriptScope context, List args) {
        // Null and empty names are rejected first, so lookup only sees names the scope reports it
        // contains.
        if (command == null || command.isEmpty() || !context.contains(command)) {
            throw new IllegalArgumentException(String.format("Command not found: %s", command));
        }

        ScriptValue function = context.lookup(command);
        if (!(function instanceof ScriptFunction)) {
            throw new IllegalArgumentException(String.format("Function %s is not defined", command));
        }

        ScriptFunction callableFunction = (ScriptFunction) function;
        return callableFunction.invoke(context, args);
    }
}
