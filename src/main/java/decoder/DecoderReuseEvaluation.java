/*
 * An empty final class; it declares no fields, constructors or methods.
 */
package decoder;

public final class DecoderReuseEvaluation {
}
