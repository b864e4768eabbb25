package app.bridge;

import functions.NoArgFunction;

/**
 * The value comes from get(), which takes no arguments.
 */
public interface Source extends Continuation, NoArgFunction {
    Object get();
}
