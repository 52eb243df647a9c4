/*
 * Wraps EDN text in RecifeEdnValue and calls the methods TLC would call on a value, in turn:
 * printing, equality, ordering and fingerprints, apply and select, domains, an EXCEPT update, a
 * write and read back, the static factories and the debugger view. main needs no arguments and
 * builds every value with edn. The last step calls apply outside the domain, which throws
 * IllegalArgumentException; it is caught so that the run ends normally.
 */
package recife;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import clojure.java.api.Clojure;

import tlc2.value.ValueInputStream;
import tlc2.value.ValueOutputStream;
import tlc2.value.impl.TLCVariable;
import tlc2.value.impl.Value;
import tlc2.value.impl.ValueExcept;

/**
 * Plays TLC's part for a few EDN values: prints what RecifeEdnValue returns for each thing TLC asks of it.
 */
public class Example
{
	private static RecifeEdnValue edn(final String text)
	{
		// Clojure.read parses a single EDN form into Clojure's immutable data, so values read from
		// equal text compare equal.
		return new RecifeEdnValue(Clojure.read(text));
	}

	public static void main(final String[] args)
	{
		final RecifeEdnValue v = edn("{:a 1, :b [1 2 3]}");
		System.out.println("value:            " + v + " (" + v.getTypeString() + ", kind " + v.getKind() + ")");
		System.out.println("unquoted string:  " + edn("\"hello\"").toUnquotedString());

		// The same map with its keys in another order; Clojure map equality ignores order, so
		// equals, compareTo and the fingerprints agree.
		final RecifeEdnValue same = edn("{:b [1 2 3], :a 1}");
		System.out.println("equals " + same + ": " + v.equals(same) + ", compareTo " + v.compareTo(same)
				+ ", fingerprints " + v.fingerPrint(0L) + " " + same.fingerPrint(0L));
		System.out.println("fingerprint of {:a 2}: " + edn("{:a 2}").fingerPrint(0L));

		System.out.println("apply :b:         " + v.apply(edn(":b"), 0));
		// The Value[] overload looks its arguments up as one vector key, so [:b 1] finds :x.
		System.out.println("apply [:b 1] via Value[]: " + edn("{[:b 1] :x}").apply(new Value[] { edn(":b"), edn("1") }, 0));
		// select on a missing key gives null, while apply throws (see the end of main).
		System.out.println("select :c:        " + v.select(edn(":c")));
		System.out.println("domain:           " + v.getDomain() + ", size " + v.size());
		System.out.println("member 2 of [1 2 3]: " + edn("[1 2 3]").member(edn("2")));

		// Path [:b 0] replaces index 0 of the vector under :b and gives a new map; the print after
		// it shows v unchanged.
		final Value updated = v.takeExcept(new ValueExcept(new Value[] { edn(":b"), edn("0") }, edn("42")));
		System.out.println("EXCEPT ![:b][0] = 42: " + updated + " (original " + v + ")");

		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		v.write(new ValueOutputStream(bytes));
		// createFrom is called on v only as a reader; the value it returns is parsed from the
		// bytes written just above.
		final Object read = v.createFrom(new ValueInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		System.out.println("written and read back: " + read + ", equal: " + v.equals(read) + "; empty: " + v.empty());

		System.out.println("createInt 7:      " + RecifeEdnValue.createInt(7));
		System.out.println("createString:     " + RecifeEdnValue.createString("x"));
		System.out.println("createTuple:      " + RecifeEdnValue.createTuple(new Value[] { edn("1"), edn(":a") }, null));
		System.out.println("createMap:        " + RecifeEdnValue.createMap(new Value[] { edn(":k") }, new Value[] { edn("\"v\"") }, null));

		final TLCVariable variable = v.toTLCVariable(new TLCVariable(), new Random());
		System.out.println("debugger variable: type " + variable.getType() + ", value " + variable.getValue());

		try {
			v.apply(edn(":missing"), 0);
		} catch (final IllegalArgumentException e) {
			System.out.println("apply :missing:   " + e.getMessage());
		}
	}
}
