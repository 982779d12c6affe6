/*
 * Inherits all behaviour from Coroutines and adds no members of its own.
 */
package app.util2;

import cropoutput.Coroutines;

public class DefaultScope extends Coroutines {}
