(ns recife.class.recife-edn-value
  "The methods of recife.RecifeEdnValue. Each edn-<method> gets the value itself first, then the
  method's arguments; the static factories get only their arguments. A method with no function here
  falls back to the superclass."
  (:require [clojure.edn :as edn])
  (:import (recife RecifeEdnValue)
           (tlc2.value IValueInputStream IValueOutputStream)
           (tlc2.value.impl ValueExcept)
           (util UniqueString)))

(defn- data [^RecifeEdnValue v]
  (.state v))

(defn- wrap ^RecifeEdnValue [x]
  (RecifeEdnValue. x))

(defn- at
  "The value at key k of the data, or nil when k is not in its domain."
  [this k]
  (let [d (data this)]
    (when (contains? d k)
      (wrap (get d k)))))

;; Wrap and print.

(defn edn-init [x]
  [[] x])

(defn edn-toString [this ^StringBuffer sb _offset _swap]
  (.append sb (pr-str (data this))))

(defn edn-toUnquotedString [this]
  (str (data this)))

(defn edn-getUniqueString [this]
  (UniqueString/uniqueStringOf (str (data this))))

(defn edn-getKind [_this]
  100)

(defn edn-getKindString [_this]
  "an EDN value")

;; Identity.

(defn edn-equals [this other]
  (and (instance? RecifeEdnValue other)
       (= (data this) (data other))))

(defn edn-compareTo [this other]
  (let [a (data this) b (data other)]
    (if (= a b) 0 (compare a b))))

(defn edn-fingerPrint [this fp]
  (unchecked-add (unchecked-multiply 31 (long fp)) (hash (data this))))

;; Lifecycle: the data are immutable and hold no model values.

(defn edn-normalize [this]
  this)

(defn edn-deepCopy [this]
  this)

(defn edn-permute [this _perm]
  this)

(defn edn-isNormalized [_this]
  true)

(defn edn-isFinite [_this]
  true)

(defn edn-isDefined [_this]
  true)

(defn edn-isAtom [this]
  (not (coll? (data this))))

;; Function access.

(defn edn-select [this arg]
  (at this (data arg)))

(defn edn-apply
  "arg is a Value, or a Value[] whose data together are the key, as TLA+ reads f[a, b] as f[<<a, b>>]."
  [this arg _tlc]
  (let [k (if (instance? RecifeEdnValue arg) (data arg) (mapv data arg))]
    (or (at this k)
        (throw (IllegalArgumentException.
                (str "Attempted to apply " this " to " (pr-str k) ", which is not in its domain"))))))

(defn edn-getDomain [this]
  (let [d (data this)]
    (wrap (if (map? d) (set (keys d)) (set (range (count d)))))))

(defn edn-size [this]
  (count (data this)))

(defn edn-member [this elem]
  (let [x (data elem)]
    (boolean (some #(= x %) (data this)))))

;; Update.

(defn edn-takeExcept
  "ex is a ValueExcept, or a ValueExcept[] applied in turn."
  [this ex]
  (if (instance? ValueExcept ex)
    (let [^ValueExcept ex ex]
      (wrap (assoc-in (data this) (mapv data (.path ex)) (data (.value ex)))))
    (reduce edn-takeExcept this ex)))

;; Write and read back.

(defn edn-write [this ^IValueOutputStream out]
  (.writeStringVal out (pr-str (data this))))

(defn edn-createFrom
  ([_this ^IValueInputStream in]
   (wrap (edn/read-string (.readStringVal in))))
  ([this in _vmap]
   (edn-createFrom this in)))

(defn edn-empty [this]
  (wrap (empty (data this))))

;; Factories.

(defn edn-createInt [i]
  (wrap (long i)))

(defn edn-createString [s]
  (wrap s))

(defn edn-createTuple [values cm]
  (doto (wrap (mapv data values))
    (.setCostModel cm)))

(defn edn-createMap [ks vs cm]
  (doto (wrap (zipmap (map data ks) (map data vs)))
    (.setCostModel cm)))
