/*
 * Bundles twelve single-argument functions into one type: each of the twelve shared instances in
 * the companion fixes a dispatchId from 0 to 11, and invoke switches on it. Ids 0 to 6 give
 * constant results, a null check, casts or the argument itself. Ids 7 and 8 route the argument
 * through transform, 9 and 10 through buildDescriptor, and any other id formats a map entry as
 * key, colon and value.
 */
package app.location

/**
 * One class for several single-argument lambdas; [dispatchId] picks which one runs.
 */
class LambdaDispatch(val dispatchId: Int) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * One shared instance for each id from 0 to 11; every id above 10 reaches the same else branch
     * of invoke.
     */
    companion object {
        val variant0 = LambdaDispatch(0)
        val variant1 = LambdaDispatch(1)
        val variant2 = LambdaDispatch(2)
        val variant3 = LambdaDispatch(3)
        val variant4 = LambdaDispatch(4)
        val variant5 = LambdaDispatch(5)
        val variant6 = LambdaDispatch(6)
        val variant7 = LambdaDispatch(7)
        val variant8 = LambdaDispatch(8)
        val variant9 = LambdaDispatch(9)
        val variant10 = LambdaDispatch(10)
        val variant11 = LambdaDispatch(11)
    }

    /**
     * Looks the argument up through e3.b_2.R and, when that gives null, through s7.j1_2.a.get. Id
     * 7 returns that result as is, while other ids pass a non-null result through
     * com.google.common.collect.y.o0 and keep null as null.
     */
    fun transform(detectedType: d7.c_2): p7.c_2? {
        val value = when (this.dispatchId) {
            8 -> e3.b_2.R(detectedType)
            else -> e3.b_2.R(detectedType)
        }
        return when (this.dispatchId) {
            7 -> value ?: s7.j1_2.a.get(detectedType) as p7.c_2?
            else -> {
                val found = value ?: s7.j1_2.a.get(detectedType) as p7.c_2?
                if (found == null) {
                    null
                } else {
                    com.google.common.collect.y.o0(found)
                }
            }
        }
    }

    override fun invoke(obj: Any?): Any? {
        when (this.dispatchId) {
            0 -> return Unit
            1 -> return obj == null
            // Throws for a null or non-String argument, unlike ids 3 and 4, whose safe casts give
            // null instead.
            2 -> return obj as String
            3 -> return obj as? h7.y
            4 -> return obj as? h7.a1_2
            5 -> return obj
            6 -> return null
            7, 8 -> return transform(obj as d7.c_2)
            9, 10 -> {
                // Both ids return Unit after building; with id 9 the builder is left unchanged.
                buildDescriptor(obj as q7.a_2)
                return Unit
            }
            else -> {
                // Expects a Map.Entry with a String key and a t7.j_2 value; any other shape throws
                // on these casts.
                val entry = obj as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as t7.j_2
                val stringBuilder = StringBuilder()
                // The key goes in through u7.d0_2.a, and the value's string form follows the
                // colon.
                u7.d0_2.a(stringBuilder, key)
                stringBuilder.append(':').append(value)
                return "$stringBuilder"
            }
        }
    }

    /**
     * Id 9 adds nothing; every other id adds these five named entries in this fixed order.
     */
    fun buildDescriptor(builder: q7.a_2) {
        when (this.dispatchId) {
            9 -> return
            else -> {
                q7.a_2.a(builder, "JsonPrimitive", t7.l_2(p0.d.i))
                q7.a_2.a(builder, "JsonNull", t7.l_2(p0.d.j))
                q7.a_2.a(builder, "JsonLiteral", t7.l_2(p0.d.k))
                q7.a_2.a(builder, "JsonObject", t7.l_2(p0.d.l))
                q7.a_2.a(builder, "JsonArray", t7.l_2(p0.d.m))
                return
            }
        }
    }

}
