/*
 * JUnit 4 tests fix how RecifeEdnValue maps TLC's Value methods onto immutable Clojure data. Each
 * test builds its values with edn, which reads EDN text through Clojure's reader. Most tests check
 * results through equals, so they also rely on equality being Clojure's structural equality. The
 * last test rebinds Vars in namespace recife.class.recife-edn-value; Var roots are global, so it
 * restores them in a finally block before other tests run.
 */
package recife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.junit.Test;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import tlc2.value.ValueInputStream;
import tlc2.value.ValueOutputStream;
import tlc2.value.impl.Value;
import tlc2.value.impl.ValueExcept;
import util.UniqueString;

public class RecifeEdnValueTest
{
	private static RecifeEdnValue edn(final String text)
	{
		return new RecifeEdnValue(Clojure.read(text));
	}

	@Test
	public void wrapsAndPrints()
	{
		final RecifeEdnValue v = edn("{:a 1, :b [1 2 3]}");
		// state holds exactly the object the reader produced.
		assertEquals(Clojure.read("{:a 1, :b [1 2 3]}"), v.state);
		assertEquals("{:a 1, :b [1 2 3]}", v.toString());
		// toString prints readable EDN, so a string keeps its quotes; toUnquotedString drops them.
		assertEquals("\"s\"", edn("\"s\"").toString());
		assertEquals("s", edn("\"s\"").toUnquotedString());
		// assertSame holds because UniqueString.uniqueStringOf interns, giving one object per
		// text.
		assertSame(UniqueString.uniqueStringOf("s"), edn("\"s\"").getUniqueString());
		// A map and a number report the same kind, so getKind does not tell EDN shapes apart.
		assertEquals(v.getKind(), edn("1").getKind());
		assertEquals("RecifeEdnValue: an EDN value", v.getTypeString());
	}

	@Test
	public void equalDataAreEqualAndShareFingerprints()
	{
		final RecifeEdnValue v = edn("{:a 1, :b [1 2 3]}");
		final RecifeEdnValue same = edn("{:b [1 2 3], :a 1}");
		assertTrue(v.equals(same));
		assertFalse(v.equals(edn("{:a 2}")));
		// A bare Long is not equal to a wrapped 1.
		assertFalse(edn("1").equals(1L));
		assertEquals(0, v.compareTo(same));
		assertTrue(edn("1").compareTo(edn("2")) < 0);
		assertEquals(v.fingerPrint(7L), same.fingerPrint(7L));
		assertNotEquals(v.fingerPrint(7L), edn("{:a 2}").fingerPrint(7L));
		// The seed takes part in the result: the same value gives different fingerprints with
		// seeds 7 and 8.
		assertNotEquals(v.fingerPrint(7L), v.fingerPrint(8L));
	}

	@Test
	public void immutableDataNeedNoNormalizingOrCopying()
	{
		final RecifeEdnValue v = edn("[1 2]");
		// Clojure data cannot change in place, so normalize, deepCopy and permute (even with null)
		// return the receiver itself.
		assertSame(v, v.normalize());
		assertSame(v, v.deepCopy());
		assertSame(v, v.permute(null));
		assertTrue(v.isNormalized() && v.isFinite() && v.isDefined());
		assertFalse(v.isAtom());
		assertTrue(edn(":k").isAtom());
	}

	@Test
	public void appliesSelectsAndListsTheDomain()
	{
		final RecifeEdnValue v = edn("{:a 1, :b [1 2 3]}");
		assertEquals(edn("[1 2 3]"), v.apply(edn(":b"), 0));
		// A vector is applied by zero-based index: index 1 of [1 2 3] is 2.
		assertEquals(edn("2"), edn("[1 2 3]").select(edn("1")));
		assertEquals(edn(":x"), edn("{[:a 1] :x}").apply(new Value[] { edn(":a"), edn("1") }, 0));
		assertNull(v.select(edn(":c")));
		assertEquals(edn("#{:a :b}"), v.getDomain());
		// A vector's domain is its index set, 0 to count minus 1, so three elements give #{0 1 2};
		// a map's domain is its key set.
		assertEquals(edn("#{0 1 2}"), edn("[:x :y :z]").getDomain());
		// size counts the map's two entries, not the length of the vector inside it.
		assertEquals(2, v.size());
		assertTrue(edn("[1 2 3]").member(edn("2")));
		assertFalse(edn("#{1}").member(edn("2")));
	}

	@Test
	public void applyOutsideTheDomainNamesValueAndArgument()
	{
		try {
			edn("{:a 1}").apply(edn(":missing"), 0);
			fail();
		} catch (final IllegalArgumentException e) {
			// The message is passed as the assert's text so a failure shows it; it must contain
			// both the printed value and the argument.
			assertTrue(e.getMessage(), e.getMessage().contains("{:a 1}") && e.getMessage().contains(":missing"));
		}
	}

	@Test
	public void exceptUpdatesACopyAtItsPath()
	{
		final RecifeEdnValue v = edn("{:a 1, :b [1 2 3]}");
		final ValueExcept first = new ValueExcept(new Value[] { edn(":b"), edn("0") }, edn("42"));
		final ValueExcept second = new ValueExcept(new Value[] { edn(":c") }, edn("true"));
		assertEquals(edn("{:a 1, :b [42 2 3]}"), v.takeExcept(first));
		// The array form applies its excepts in order, each on the previous result; a path to the
		// absent key :c adds it.
		assertEquals(edn("{:a 1, :b [42 2 3], :c true}"), v.takeExcept(new ValueExcept[] { first, second }));
		// Neither takeExcept call changed the receiver.
		assertEquals(edn("{:a 1, :b [1 2 3]}"), v);
	}

	@Test
	public void writesAndReadsBack() throws Exception
	{
		final RecifeEdnValue v = edn("{:s \"a b\", :v [1 2.5 #{:k}]}");
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		v.write(new ValueOutputStream(bytes));
		// Two copies are written back to back and each createFrom must read exactly one, so every
		// write needs its own length framing.
		v.write(new ValueOutputStream(bytes));
		final ValueInputStream in = new ValueInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals(v, v.createFrom(in));
		assertEquals(v, v.createFrom(in, new HashMap<>()));
		assertEquals(edn("{}"), v.empty());
		// empty keeps the collection type: a map gives {} and a vector gives [].
		assertEquals(edn("[]"), edn("[1 2]").empty());
	}

	@Test
	public void factoriesWrapTheirArguments()
	{
		assertEquals(edn("7"), RecifeEdnValue.createInt(7));
		// createInt stores a Long, which is what the reader yields for 7, so it equals edn("7").
		assertEquals(Long.valueOf(7), ((RecifeEdnValue) RecifeEdnValue.createInt(7)).state);
		assertEquals(edn("\"x\""), RecifeEdnValue.createString("x"));
		assertEquals(edn("[1 :a]"), RecifeEdnValue.createTuple(new Value[] { edn("1"), edn(":a") }, null));
		assertEquals(edn("{:k \"v\"}"), RecifeEdnValue.createMap(new Value[] { edn(":k") }, new Value[] { edn("\"v\"") }, null));
	}

	@Test
	public void redefinitionsAndOverloadNamesTakeEffectOnTheNextCall()
	{
		// Each method reads its function from a Var in this namespace; overloads get names that
		// carry their argument types, such as edn-apply-Value-int.
		final Var toString = RT.var("recife.class.recife-edn-value", "edn-toString");
		final Object original = toString.getRawRoot();
		final Var applyValue = RT.var("recife.class.recife-edn-value", "edn-apply-Value-int");
		final IFn eval = Clojure.var("clojure.core", "eval");
		try {
			// The new root takes effect on the very next toString, so the function is looked up on
			// every call, not cached.
			toString.bindRoot(eval.invoke(Clojure.read("(fn [this sb offset swap] (.append sb \"redefined\"))")));
			assertEquals("redefined", edn("1").toString());
			applyValue.bindRoot(eval.invoke(Clojure.read("(fn [this arg tlc] arg)")));
			assertEquals(edn(":nowhere"), edn("{}").apply(edn(":nowhere"), 0));
			// The Value[] overload still does a map lookup and gives 1, so rebinding the Value-int
			// Var leaves it unaffected.
			assertEquals(edn("1"), edn("{[:a] 1}").apply(new Value[] { edn(":a") }, 0));
		} finally {
			// toString gets its saved root back, and the assert after the finally block checks
			// that 1 prints as 1 again.
			toString.bindRoot(original);
			applyValue.unbindRoot();
		}
		assertEquals("1", edn("1").toString());
	}
}
