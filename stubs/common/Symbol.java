// Stand-in: kotlinx.coroutines.internal.Symbol (internal in kotlinx).
package common;

public final class Symbol {
    public final String symbol;

    public Symbol(String symbol) { this.symbol = symbol; }

    public String toString() { return '<' + symbol + '>'; }
}
