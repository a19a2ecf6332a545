package app.location

import android.os.Looper
import android.util.Log
import com.google.android.gms.location.LocationSettingsResponse
import com.dordero.location.MapsActivity
import kotlin.jvm.internal.Lambda
import java.util.ArrayList

/**
 * Several single-argument lambdas merged into one class: [kind] selects the body
 * and [target] is the value the selected lambda captured.
 */
class FunctionAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Any kind outside 0 to 17 falls to the last branch, which casts target to p7.c_2 and returns
     * it, ignoring p1.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Starts location updates on the main looper once the settings check has passed.
            p1 as LocationSettingsResponse
            // If location permission has been revoked, updates are not started; the
            // SecurityException is only logged.
            try {
                with(target as MapsActivity) {
                    locationProviderClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        Looper.getMainLooper(),
                    )
                }
            } catch (e: SecurityException) {
                Log.e("MapsActivity", "Lost location permissions. Couldn't start updates. $e")
            }
            Unit
        }
        // A collection that contains itself prints a placeholder here instead of recursing into
        // its own toString.
        1 -> if (p1 === target) "(this Collection)" else p1.toString()
        2 -> {
            (target as ArrayList<String>).add(p1 as String)
            Unit
        }
        3 -> {
            val projection = p1 as d7.r_2
            val variance = projection.a
            // A null variance stands for a star projection, so no type is printed.
            if (variance == null) {
                "*"
            } else {
                val type = projection.b
                val typeString = (type as? kotlin.jvm.internal.a0_2)?.a(true) ?: type.toString()
                // Ordinal 0 prints the bare type, 1 prefixes "in" and 2 prefixes "out".
                when (variance.ordinal) {
                    0 -> typeString
                    1 -> "in $typeString"
                    2 -> "out $typeString"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        4 -> (target as () -> Any?).invoke()
        5 -> (target as String) + (p1 as String)
        6 -> {
            p1 as c7.f_2
            f7.k_2.b1(target as CharSequence, p1)
        }
        // Kinds 7 and 9 share this branch and both return Unit.
        7, 9 -> {
            when (kind) {
                7 -> (target as h7.j_2).resumeWith(Unit)
                else -> (target as o7.h_2).b()
            }
            Unit
        }
        8 -> {
            val original = p1 as Throwable
            val mapping = target as (Throwable) -> Any?
            // Keeps the mapped exception only if it still carries the original message;
            // any failure while mapping yields null.
            runCatching {
                val mapped = mapping.invoke(original) as Throwable
                // The mapped exception is kept when its message equals the original message or the
                // original's toString. For example, for IllegalStateException("boom"), either
                // "boom" or "java.lang.IllegalStateException: boom" passes.
                val stale =
                    original.message != mapped.message && mapped.message != original.toString()
                if (stale) null else mapped
            }.getOrNull()
        }
        // Kind 15 reaches the last branch of buildDescriptor.
        10, 11, 13, 15 -> {
            p1 as q7.a_2; buildDescriptor(p1); Unit
        }
        // Kind 14 uses the s7.e1_2 branch of describeElement.
        12, 14 -> describeElement(p1 as Int)
        16, 17 -> {
            p1 as t7.j_2; acceptNode(p1); Unit
        }
        else -> target as p7.c_2
    }

    /**
     * Kinds 10, 11 and 13 are handled explicitly; every other kind takes the last branch.
     */
    fun buildDescriptor(builder: q7.a_2) {
        when (kind) {
            10 -> run {
                builder.a = (target as p7.a_2).b?.descriptor?.annotations ?: emptyList()
            }
            11 -> run {
                q7.a_2.a(builder, "type", s7.q1_2.b)
                val serializer = target as p7.f_2
                q7.a_2.a(
                    builder, "value",
                    com.google.common.collect.y.V(
                        "kotlinx.serialization.Polymorphic<${(serializer.a as kotlin.jvm.internal.e_2).c()}>",
                        q7.k_2.a,
                        arrayOf<q7.g>(),
                        LambdaInstances.descriptorBuilder,
                    ),
                )
                builder.a = serializer.b
            }
            13 -> run {
                builder.a = (target as s7.d0_2).d_3
            }
            else -> run {
                val serializer = target as p7.a_2
                q7.a_2.a(builder, "first", serializer.b.descriptor)
                q7.a_2.a(builder, "second", (serializer.d_3 as p7.c_2).descriptor)
                q7.a_2.a(builder, "third", (serializer.e as p7.c_2).descriptor)
            }
        }
    }

    fun describeElement(p1: Int): String = when (kind) {
        12 -> "${(target as q7.h_2).f[p1]}: ${(target as q7.h_2).g[p1].h()}"
        else -> "${(target as s7.e1_2).e[p1]}: ${(target as s7.e1_2).g(p1).h()}"
    }

    /**
     * Kind 16 passes the node to the encoder; every other kind only stores it in target.b.
     */
    fun acceptNode(p1: t7.j_2) {
        when (kind) {
            16 -> {
                val encoder = target as u7.c_2
                encoder.O(k6.o_2.s0(encoder.a) as String, p1)
            }
            else -> (target as kotlin.jvm.internal.x_2).b = p1
        }
    }
}
