/*
 * Bridges TLC's value model to Clojure. Each instance method looks up a private var in the
 * recife.class.recife-edn-value namespace at call time. When that var is bound, the method invokes
 * it with this instance as the first argument and casts the result to the Java return type. Class
 * initialization first interns every var and then loads the Clojure source, whose definitions bind
 * those same Var objects. The constructor needs edn-init bound and keeps part of its result in the
 * public final state field, which the Clojure functions can reach through the instance they
 * receive.
 */
package recife;

import clojure.lang.IFn;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.List;
import java.util.Map;
import java.util.Random;

import tla2sany.semantic.SemanticNode;

import tlc2.tool.TLCState;
import tlc2.tool.coverage.CostModel;
import tlc2.value.IMVPerm;
import tlc2.value.IStringValue;
import tlc2.value.IValue;
import tlc2.value.IValueInputStream;
import tlc2.value.IValueOutputStream;
import tlc2.value.IValueRead;
import tlc2.value.ValueInputStream;
import tlc2.value.impl.Applicable;
import tlc2.value.impl.TLCVariable;
import tlc2.value.impl.Value;
import tlc2.value.impl.ValueExcept;

import util.UniqueString;

/**
 * A generic EDN value backed by a Clojure EDN data structure.
 *
 * <p>
 * Implements the TLC Value interface by delegating to Clojure functions.
 * Each method falls back to the superclass (or throws) when the matching
 * Clojure function is not bound.
 * </p>
 */
public class RecifeEdnValue extends Value implements Applicable, IValueRead, IStringValue
{
	/**
	 * Each Var is interned as private when the class initializes, before the static block loads
	 * the Clojure source. The defn forms there then bind the roots of these same Var objects, so
	 * the fields never need refreshing. Every method reads its Var with isBound and get on each
	 * call. A redefinition of a Clojure function therefore takes effect on the next call, and an
	 * undefined function leaves its Var unbound rather than breaking class loading.
	 */
	private static final Var init__var = Var.internPrivate("recife.class.recife-edn-value", "edn-init");
	private static final Var isAtom__var = Var.internPrivate("recife.class.recife-edn-value", "edn-isAtom");
	private static final Var member__var = Var.internPrivate("recife.class.recife-edn-value", "edn-member");
	private static final Var setData__var = Var.internPrivate("recife.class.recife-edn-value", "edn-setData");
	private static final Var toFcnRcd__var = Var.internPrivate("recife.class.recife-edn-value", "edn-toFcnRcd");
	private static final Var getData__var = Var.internPrivate("recife.class.recife-edn-value", "edn-getData");
	private static final Var normalize__var = Var.internPrivate("recife.class.recife-edn-value", "edn-normalize");
	private static final Var getKind__var = Var.internPrivate("recife.class.recife-edn-value", "edn-getKind");
	private static final Var isNormalized__var = Var.internPrivate("recife.class.recife-edn-value", "edn-isNormalized");
	private static final Var getUniqueString__var = Var.internPrivate("recife.class.recife-edn-value", "edn-getUniqueString");
	private static final Var getTypeString__var = Var.internPrivate("recife.class.recife-edn-value", "edn-getTypeString");
	private static final Var toRcd__var = Var.internPrivate("recife.class.recife-edn-value", "edn-toRcd");
	private static final Var createMap__var = Var.internPrivate("recife.class.recife-edn-value", "edn-createMap");
	private static final Var createString__var = Var.internPrivate("recife.class.recife-edn-value", "edn-createString");
	private static final Var createInt__var = Var.internPrivate("recife.class.recife-edn-value", "edn-createInt");
	private static final Var toSetEnum__var = Var.internPrivate("recife.class.recife-edn-value", "edn-toSetEnum");
	private static final Var permute__var = Var.internPrivate("recife.class.recife-edn-value", "edn-permute");
	private static final Var toString__var = Var.internPrivate("recife.class.recife-edn-value", "edn-toString");
	private static final Var setCostModel__var = Var.internPrivate("recife.class.recife-edn-value", "edn-setCostModel");
	private static final Var apply__var = Var.internPrivate("recife.class.recife-edn-value", "edn-apply");
	private static final Var toTuple__var = Var.internPrivate("recife.class.recife-edn-value", "edn-toTuple");
	private static final Var fingerPrint__var = Var.internPrivate("recife.class.recife-edn-value", "edn-fingerPrint");
	private static final Var toState__var = Var.internPrivate("recife.class.recife-edn-value", "edn-toState");
	private static final Var hasSource__var = Var.internPrivate("recife.class.recife-edn-value", "edn-hasSource");
	private static final Var getSource__var = Var.internPrivate("recife.class.recife-edn-value", "edn-getSource");
	private static final Var getKindString__var = Var.internPrivate("recife.class.recife-edn-value", "edn-getKindString");
	private static final Var select__var = Var.internPrivate("recife.class.recife-edn-value", "edn-select");
	private static final Var mutates__var = Var.internPrivate("recife.class.recife-edn-value", "edn-mutates");
	private static final Var deepNormalize__var = Var.internPrivate("recife.class.recife-edn-value", "edn-deepNormalize");
	private static final Var empty__var = Var.internPrivate("recife.class.recife-edn-value", "edn-empty");
	private static final Var initialize__var = Var.internPrivate("recife.class.recife-edn-value", "edn-initialize");
	private static final Var createFrom__var = Var.internPrivate("recife.class.recife-edn-value", "edn-createFrom");
	private static final Var hasData__var = Var.internPrivate("recife.class.recife-edn-value", "edn-hasData");
	private static final Var deepCopy__var = Var.internPrivate("recife.class.recife-edn-value", "edn-deepCopy");
	private static final Var getCostModel__var = Var.internPrivate("recife.class.recife-edn-value", "edn-getCostModel");
	private static final Var getDomain__var = Var.internPrivate("recife.class.recife-edn-value", "edn-getDomain");
	private static final Var clone__var = Var.internPrivate("recife.class.recife-edn-value", "edn-clone");
	private static final Var isFinite__var = Var.internPrivate("recife.class.recife-edn-value", "edn-isFinite");
	private static final Var toTLCVariable__var = Var.internPrivate("recife.class.recife-edn-value", "edn-toTLCVariable");
	private static final Var isDefined__var = Var.internPrivate("recife.class.recife-edn-value", "edn-isDefined");
	private static final Var size__var = Var.internPrivate("recife.class.recife-edn-value", "edn-size");
	private static final Var compareTo__var = Var.internPrivate("recife.class.recife-edn-value", "edn-compareTo");
	private static final Var takeExcept__var = Var.internPrivate("recife.class.recife-edn-value", "edn-takeExcept");
	private static final Var toUnquotedString__var = Var.internPrivate("recife.class.recife-edn-value", "edn-toUnquotedString");
	private static final Var write__var = Var.internPrivate("recife.class.recife-edn-value", "edn-write");
	private static final Var equals__var = Var.internPrivate("recife.class.recife-edn-value", "edn-equals");
	private static final Var createTuple__var = Var.internPrivate("recife.class.recife-edn-value", "edn-createTuple");
	private static final Var setSource__var = Var.internPrivate("recife.class.recife-edn-value", "edn-setSource");
	private static final Var getTLCVariables__var = Var.internPrivate("recife.class.recife-edn-value", "edn-getTLCVariables");
	/**
	 * Arity-specific vars for the overloaded Java methods. Each overload first tries its own var
	 * and otherwise falls back to the shared generic one (edn-apply, edn-createFrom,
	 * edn-takeExcept). A generic Clojure function must therefore accept every argument shape its
	 * overloads pass.
	 */
	private static final Var apply_ValueArray_int__var = Var.internPrivate("recife.class.recife-edn-value", "edn-apply-Value<>-int");
	private static final Var apply_Value_int__var = Var.internPrivate("recife.class.recife-edn-value", "edn-apply-Value-int");
	private static final Var createFrom_IValueInputStream__var = Var.internPrivate("recife.class.recife-edn-value", "edn-createFrom-IValueInputStream");
	private static final Var createFrom_ValueInputStream_Map__var = Var.internPrivate("recife.class.recife-edn-value", "edn-createFrom-ValueInputStream-Map");
	private static final Var takeExcept_ValueExcept__var = Var.internPrivate("recife.class.recife-edn-value", "edn-takeExcept-ValueExcept");
	private static final Var takeExcept_ValueExceptArray__var = Var.internPrivate("recife.class.recife-edn-value", "edn-takeExcept-ValueExcept<>");

	static {
		// Load the Clojure implementation from the jar
		try {
			// Runs only after all the Var fields above exist, since static initializers execute in
			// textual order; loadWithClass loads the resource with this class's class loader.
			Util.loadWithClass("/recife/class/recife_edn_value", RecifeEdnValue.class);
		} catch (final Exception e) {
			// sneakyThrow rethrows the checked exception without wrapping; because it escapes a
			// static initializer, the JVM reports it as ExceptionInInitializerError and later uses
			// of the class fail with NoClassDefFoundError.
			throw Util.sneakyThrow(e);
		}
	}

	/**
	 * Holds the underlying Clojure data structure.
	 */
	public final Object state;

	/**
	 * The constructor of the Recife EDN TLA+ value.
	 *
	 * @param edn a Clojure EDN data structure (map, vector, string, number, etc.)
	 */
	public RecifeEdnValue(Object edn) {
		// There is no superclass fallback here, so without edn-init no instance can be built.
		// edn-init receives only the raw edn, not this, because state is still unassigned at this
		// point.
		final Object binding =  init__var.isBound() ? init__var.get() : null;
		if (binding == null) throw new UnsupportedOperationException("recife.class.recife-edn-value/edn-init not defined");
		// edn-init returns a pair; its second element becomes the state
		final Object pair = ((IFn) binding).invoke(edn);
		// A returned vector or list with fewer than two elements makes RT.nth throw; the first
		// element is discarded, and as a final field the state reference cannot be replaced later.
		this.state = RT.nth(pair, 1);
	}

	/**
	 * The Clojure result is cast to Boolean and unboxed, so edn-hasData must return a real
	 * Boolean: nil throws NullPointerException and any other type throws ClassCastException. The
	 * same contract holds for every boolean method below.
	 */
	@Override
	public boolean hasData()
	{
		final Object binding =  hasData__var.isBound() ? hasData__var.get() : null;
		return binding != null ? ((Boolean) ((IFn) binding).invoke(this)).booleanValue() : super.hasData();
	}

	/**
	 * The cast requires edn-normalize to return a TLC Value; a nil result passes the cast and
	 * reaches the caller as null.
	 */
	@Override
	public Value normalize()
	{
		final Object binding =  normalize__var.isBound() ? normalize__var.get() : null;
		return binding != null ? ((Value) ((IFn) binding).invoke(this)) : super.normalize();
	}

	@Override
	public boolean hasSource()
	{
		final Object binding =  hasSource__var.isBound() ? hasSource__var.get() : null;
		return binding != null ? (Boolean)((IFn) binding).invoke(this) : super.hasSource();
	}

	/**
	 * Two-argument call with this and the new data; whatever the Clojure function returns is
	 * passed back unchanged, with no cast.
	 */
	@Override
	public Object setData(final Object data)
	{
		final Object binding = setData__var.isBound() ? setData__var.get() : null;
		return binding != null ? ((IFn) binding).invoke(this, data) : super.setData(data);
	}

	/**
	 * No cast is applied, so any Clojure object, including nil, reaches the caller as it is.
	 */
	@Override
	public Object getData()
	{
		final Object binding = getData__var.isBound() ? getData__var.get() : null;
		return binding != null ? ((IFn) binding).invoke(this) : super.getData();
	}

	/**
	 * Any Number result is accepted and narrowed with intValue, so a Long -1 stays -1, but a Long
	 * 4294967297 becomes 1 because only the low 32 bits are kept.
	 */
	@Override
	public int compareTo(final Object obj)
	{
		final Object binding = compareTo__var.isBound() ? compareTo__var.get() : null;
		return binding != null ? ((Number) ((IFn) binding).invoke(this, obj)).intValue() : super.compareTo(obj);
	}

	/**
	 * Cast to IValue, so edn-initialize may return this instance or a different value.
	 */
	@Override
	public IValue initialize()
	{
		final Object binding = initialize__var.isBound() ? initialize__var.get() : null;
		return binding != null ? (IValue) ((IFn) binding).invoke(this) : super.initialize();
	}

	/**
	 * The incoming long is boxed with Numbers.num so Clojure sees a plain integer, and the
	 * returned number is read with longValue; a Double result of 3.7 would become 3.
	 */
	@Override
	public long fingerPrint(final long fp)
	{
		final Object binding = fingerPrint__var.isBound() ? fingerPrint__var.get() : null;
		return binding != null ? ((Number) ((IFn) binding).invoke(this, Numbers.num(fp))).longValue() : super.fingerPrint(fp);
	}

	@Override
	public Value toSetEnum()
	{
		final Object binding = toSetEnum__var.isBound() ? toSetEnum__var.get() : null;
		return binding != null ? (Value) ((IFn) binding).invoke(this) : super.toSetEnum();
	}

	/**
	 * Returns the Clojure result without a cast; since state is final, a copy holding different
	 * state has to be a newly constructed RecifeEdnValue.
	 */
	@Override
	public Object clone()
	{
		final Object binding = clone__var.isBound() ? clone__var.get() : null;
		return binding != null ? ((IFn) binding).invoke(this) : super.clone();
	}

	/**
	 * Narrowed with byteValue: a result of 300 becomes 44 (300 minus 256), so edn-getKind has to
	 * stay within the byte range to keep its meaning.
	 */
	@Override
	public byte getKind()
	{
		final Object binding = getKind__var.isBound() ? getKind__var.get() : null;
		return binding != null ? ((Number) ((IFn) binding).invoke(this)).byteValue() : super.getKind();
	}

	/**
	 * v is handed to Clojure unchanged as the second argument; the Boolean unboxing contract from
	 * hasData applies.
	 */
	@Override
	public boolean member(final Value v)
	{
		final Object binding = member__var.isBound() ? member__var.get() : null;
		return binding != null ? (Boolean)((IFn) binding).invoke(this, v) : super.member(v);
	}

	@Override
	public boolean isAtom()
	{
		final Object binding = isAtom__var.isBound() ? isAtom__var.get() : null;
		return binding != null ? (Boolean)((IFn) binding).invoke(this) : super.isAtom();
	}

	@Override
	public CostModel getCostModel()
	{
		final Object binding = getCostModel__var.isBound() ? getCostModel__var.get() : null;
		return binding != null ? (CostModel)((IFn) binding).invoke(this) : super.getCostModel();
	}

	/**
	 * Anything the Clojure function returns is discarded, and the superclass setter does not run
	 * when the var is bound, so only the function's side effects count.
	 */
	@Override
	public void setSource(final SemanticNode source)
	{
		final Object binding = setSource__var.isBound() ? setSource__var.get() : null;
		if (binding != null)
			((IFn) binding).invoke(this, source);
		else
			super.setSource(source);
	}

	@Override
	public TLCState toState()
	{
		final Object binding = toState__var.isBound() ? toState__var.get() : null;
		return binding != null ? (TLCState) ((IFn) binding).invoke(this) : super.toState();
	}

	/**
	 * Three arguments reach Clojure: this, src and rng; the result is cast to a raw List without
	 * any check of its element types.
	 */
	@Override
	public List getTLCVariables(final TLCVariable src, final Random rng)
	{
		final Object binding = getTLCVariables__var.isBound() ? getTLCVariables__var.get() : null;
		return binding != null ? (List)((IFn) binding).invoke(this, src, rng) : super.getTLCVariables(src, rng);
	}

	@Override
	public SemanticNode getSource()
	{
		final Object binding = getSource__var.isBound() ? getSource__var.get() : null;
		return binding != null ? (SemanticNode)((IFn) binding).invoke(this) : super.getSource();
	}

	@Override
	public Value toTuple()
	{
		final Object binding = toTuple__var.isBound() ? toTuple__var.get() : null;
		return binding != null ? (Value) ((IFn) binding).invoke(this) : super.toTuple();
	}

	@Override
	public Value toFcnRcd()
	{
		final Object binding = toFcnRcd__var.isBound() ? toFcnRcd__var.get() : null;
		return binding != null ? (Value) ((IFn) binding).invoke(this) : super.toFcnRcd();
	}

	/**
	 * When bound, the superclass version does not run, so the Clojure function alone is
	 * responsible for normalizing nested values; its return value is ignored.
	 */
	@Override
	public void deepNormalize()
	{
		final Object binding = deepNormalize__var.isBound() ? deepNormalize__var.get() : null;
		if (binding != null)
			((IFn) binding).invoke(this);
		else
			super.deepNormalize();
	}

	@Override
	public Value toRcd()
	{
		final Object binding = toRcd__var.isBound() ? toRcd__var.get() : null;
		return binding != null ? (Value) ((IFn) binding).invoke(this) : super.toRcd();
	}

	@Override
	public String getKindString()
	{
		final Object binding = getKindString__var.isBound() ? getKindString__var.get() : null;
		return binding != null ? (String) ((IFn) binding).invoke(this) : super.getKindString();
	}

	/**
	 * Four arguments reach Clojure: offset is auto-boxed to an Integer and swap is passed as
	 * Boolean.TRUE or Boolean.FALSE. The function must return a StringBuffer, or the cast fails.
	 */
	@Override
	public StringBuffer toString(final StringBuffer sb, final int offset, final boolean swap)
	{
		final Object binding = toString__var.isBound() ? toString__var.get() : null;
		return binding != null
				? (StringBuffer) ((IFn) binding).invoke(this, sb, offset, swap ? Boolean.TRUE : Boolean.FALSE)
				: super.toString(sb, offset, swap);
	}

	@Override
	public boolean isNormalized()
	{
		final Object binding = isNormalized__var.isBound() ? isNormalized__var.get() : null;
		return binding != null ? (Boolean)((IFn) binding).invoke(this) : super.isNormalized();
	}

	@Override
	public boolean mutates()
	{
		final Object binding = mutates__var.isBound() ? mutates__var.get() : null;
		return binding != null ? (Boolean)((IFn) binding).invoke(this) : super.mutates();
	}

	/**
	 * The return value is ignored, and any exception thrown by the Clojure function propagates out
	 * of write unchanged.
	 */
	@Override
	public void write(final IValueOutputStream out)
	{
		final Object binding = write__var.isBound() ? write__var.get() : null;
		if (binding != null)
			((IFn) binding).invoke(this, out);
		else
			super.write(out);
	}

	/**
	 * Looks first for edn-takeExcept-ValueExcept, then for the generic edn-takeExcept. The generic
	 * function may therefore receive a single ValueExcept here or a ValueExcept array from the
	 * overload below.
	 */
	@Override
	public Value takeExcept(final ValueExcept ex)
	{
		final Object binding = takeExcept_ValueExcept__var.isBound() ? takeExcept_ValueExcept__var.get() : (takeExcept__var.isBound() ? takeExcept__var.get() : null);
		return binding != null ? (Value) ((IFn) binding).invoke(this, ex) : super.takeExcept(ex);
	}

	@Override
	public IValue permute(final IMVPerm perm)
	{
		final Object binding = permute__var.isBound() ? permute__var.get() : null;
		return binding != null ? (IValue) ((IFn) binding).invoke(this, perm) : super.permute(perm);
	}

	@Override
	public String toUnquotedString()
	{
		final Object binding = toUnquotedString__var.isBound() ? toUnquotedString__var.get() : null;
		return binding != null ? (String) ((IFn) binding).invoke(this) : super.toUnquotedString();
	}

	@Override
	public TLCVariable toTLCVariable(final TLCVariable src, final Random rng)
	{
		final Object binding = toTLCVariable__var.isBound() ? toTLCVariable__var.get() : null;
		return binding != null ? (TLCVariable)((IFn) binding).invoke(this, src, rng) : super.toTLCVariable(src, rng);
	}

	@Override
	public boolean isFinite()
	{
		final Object binding = isFinite__var.isBound() ? isFinite__var.get() : null;
		return binding != null ? (Boolean)((IFn) binding).invoke(this) : super.isFinite();
	}

	/**
	 * Narrowed with intValue as in compareTo; a Long count keeps its value only while it fits in
	 * an int.
	 */
	@Override
	public int size()
	{
		final Object binding = size__var.isBound() ? size__var.get() : null;
		return binding != null ? ((Number) ((IFn) binding).invoke(this)).intValue() : super.size();
	}

	@Override
	public String getTypeString()
	{
		final Object binding = getTypeString__var.isBound() ? getTypeString__var.get() : null;
		return binding != null ? (String) ((IFn) binding).invoke(this) : super.getTypeString();
	}

	/**
	 * The Clojure result is returned rather than this, so callers get whatever value the function
	 * produces.
	 */
	@Override
	public IValue setCostModel(final CostModel cm)
	{
		final Object binding = setCostModel__var.isBound() ? setCostModel__var.get() : null;
		return binding != null ? (IValue) ((IFn) binding).invoke(this, cm) : super.setCostModel(cm);
	}

	/**
	 * The array itself is passed, not its elements; with only the generic var bound, this overload
	 * shares a function with the single-exception overload.
	 */
	@Override
	public Value takeExcept(final ValueExcept[] ex)
	{
		final Object binding = takeExcept_ValueExceptArray__var.isBound() ? takeExcept_ValueExceptArray__var.get() : (takeExcept__var.isBound() ? takeExcept__var.get() : null);
		return binding != null ? (Value) ((IFn) binding).invoke(this, ex) : super.takeExcept(ex);
	}

	/**
	 * obj may be any object or null and is passed through unchanged; the result follows the
	 * Boolean contract from hasData.
	 */
	@Override
	public boolean equals(final Object obj)
	{
		final Object binding = equals__var.isBound() ? equals__var.get() : null;
		return binding != null ? (Boolean)((IFn) binding).invoke(this, obj) : super.equals(obj);
	}

	@Override
	public IValue deepCopy()
	{
		final Object binding = deepCopy__var.isBound() ? deepCopy__var.get() : null;
		return binding != null ? (IValue) ((IFn) binding).invoke(this) : super.deepCopy();
	}

	@Override
	public boolean isDefined()
	{
		final Object binding = isDefined__var.isBound() ? isDefined__var.get() : null;
		return binding != null ? (Boolean)((IFn) binding).invoke(this) : super.isDefined();
	}

	/**
	 * No superclass fallback is used for this and the following methods, so an unbound var ends in
	 * UnsupportedOperationException rather than a default answer.
	 */
	public Value getDomain()
	{
		final Object binding =  getDomain__var.isBound() ? getDomain__var.get() : null;
		if (binding != null) {
			return (Value) ((IFn) binding).invoke(this);
		}
		throw new UnsupportedOperationException("getDomain (recife.class.recife-edn-value/edn-getDomain not defined?)");
	}

	/**
	 * arg is passed unchanged as the second argument; the result must be a Value or nil.
	 */
	public Value select(final Value arg)
	{
		final Object binding =  select__var.isBound() ? select__var.get() : null;
		if (binding != null) {
			return (Value) ((IFn) binding).invoke(this, arg);
		}
		throw new UnsupportedOperationException("select (recife.class.recife-edn-value/edn-select not defined?)");
	}

	/**
	 * The tlc int is boxed to an Integer. A generic edn-apply fallback receives a Value array as
	 * its second argument here, but a single Value from the next overload.
	 */
	public Value apply(final Value[] args, final int tlc)
	{
		final Object binding =  apply_ValueArray_int__var.isBound() ? apply_ValueArray_int__var.get() : (apply__var.isBound() ? apply__var.get() : null);
		if (binding != null) {
			return (Value) ((IFn) binding).invoke(this, args, tlc);
		}
		throw new UnsupportedOperationException("apply (recife.class.recife-edn-value/edn-apply not defined?)");
	}

	public Value apply(final Value arg, final int tlc)
	{
		final Object binding =  apply_Value_int__var.isBound() ? apply_Value_int__var.get() : (apply__var.isBound() ? apply__var.get() : null);
		if (binding != null) {
			return (Value) ((IFn) binding).invoke(this, arg, tlc);
		}
		throw new UnsupportedOperationException("apply (recife.class.recife-edn-value/edn-apply not defined?)");
	}

	/**
	 * A generic edn-createFrom fallback is called with two arguments here (this, ins) but with
	 * three by the next overload (this, vstrm, vmap), so it needs both arities.
	 */
	public IValue createFrom(final IValueInputStream ins)
	{
		final Object binding =  createFrom_IValueInputStream__var.isBound() ? createFrom_IValueInputStream__var.get() : (createFrom__var.isBound() ? createFrom__var.get() : null);
		if (binding != null) {
			return (IValue) ((IFn) binding).invoke(this, ins);
		}
		throw new UnsupportedOperationException("createFrom (recife.class.recife-edn-value/edn-createFrom not defined?)");
	}

	/**
	 * vmap is passed as the raw Map it arrives as; its contents are interpreted only by the
	 * Clojure function.
	 */
	public IValue createFrom(final ValueInputStream vstrm, final Map vmap)
	{
		final Object binding =  createFrom_ValueInputStream_Map__var.isBound() ? createFrom_ValueInputStream_Map__var.get() : (createFrom__var.isBound() ? createFrom__var.get() : null);
		if (binding != null) {
			return (IValue) ((IFn) binding).invoke(this, vstrm, vmap);
		}
		throw new UnsupportedOperationException("createFrom (recife.class.recife-edn-value/edn-createFrom not defined?)");
	}

	/**
	 * Result cast to IValueRead; returning anything else fails with ClassCastException.
	 */
	public IValueRead empty()
	{
		final Object binding =  empty__var.isBound() ? empty__var.get() : null;
		if (binding != null) {
			return (IValueRead) ((IFn) binding).invoke(this);
		}
		throw new UnsupportedOperationException("empty (recife.class.recife-edn-value/edn-empty not defined?)");
	}

	/**
	 * The function must return a UniqueString or nil; a plain Java String fails the cast.
	 */
	public UniqueString getUniqueString()
	{
		final Object binding =  getUniqueString__var.isBound() ? getUniqueString__var.get() : null;
		if (binding != null) {
			return (UniqueString) ((IFn) binding).invoke(this);
		}
		throw new UnsupportedOperationException("getUniqueString (recife.class.recife-edn-value/edn-getUniqueString not defined?)");
	}

	/**
	 * Static factory: no instance exists, so the Clojure function receives only keys, vals and cm.
	 * Whether the two arrays line up is left entirely to that function.
	 */
	public static Value createMap(final Value[] keys, final Value[] vals, final CostModel cm)
	{
		final Object binding =  createMap__var.isBound() ? createMap__var.get() : null;
		if (binding != null) {
			return (Value) ((IFn) binding).invoke(keys, vals, cm);
		}
		throw new UnsupportedOperationException("createMap (recife.class.recife-edn-value/edn-createMap not defined?)");
	}

	/**
	 * i is boxed to an Integer before the call, so Clojure sees a java.lang.Integer rather than a
	 * Long.
	 */
	public static Value createInt(final int i)
	{
		final Object binding =  createInt__var.isBound() ? createInt__var.get() : null;
		if (binding != null) {
			return (Value) ((IFn) binding).invoke(i);
		}
		throw new UnsupportedOperationException("createInt (recife.class.recife-edn-value/edn-createInt not defined?)");
	}

	/**
	 * s is passed as the only argument; a null s reaches Clojure as nil.
	 */
	public static Value createString(final String s)
	{
		final Object binding =  createString__var.isBound() ? createString__var.get() : null;
		if (binding != null) {
			return (Value) ((IFn) binding).invoke(s);
		}
		throw new UnsupportedOperationException("createString (recife.class.recife-edn-value/edn-createString not defined?)");
	}

	/**
	 * Same arguments-only convention as createMap; values arrives as a Java array and is not
	 * converted into a Clojure vector here.
	 */
	public static Value createTuple(final Value[] values, final CostModel cm)
	{
		final Object binding =  createTuple__var.isBound() ? createTuple__var.get() : null;
		if (binding != null) {
			return (Value) ((IFn) binding).invoke(values, cm);
		}
		throw new UnsupportedOperationException("createTuple (recife.class.recife-edn-value/edn-createTuple not defined?)");
	}

}
