/*
 * Provides general-purpose static helpers for a component class: null and argument checks,
 * progression and range builders, comparisons and clamps, a stream copier, lazy-value factories,
 * context merging, main-thread posting and hash mixing. It also converts a frame buffer into
 * recognizer input and builds a text recognizer client from options. Each null-check helper and D
 * passes its exception to w, which trims this class's frames from the stack trace before the
 * throw. h and i also call o, which walks the live stack to name the calling method. The only
 * mutable state is the AtomicReference that callers pass into r.
 */
package com.google.common.collect

import android.os.Handler
import android.os.Looper

import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbcr
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbnz
import com.google.android.gms.internal.mlkit_vision_text_common.zzro

import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

abstract class x_2 : contracts.Component {
	companion object {
		@JvmField
		val a = lambdas.IndexedLambda(0)
		@JvmField
		val b = lambdas.IndexedLambda(1)
		@JvmField
		val c = callbacks.IndexedCallback(2)
		
		/**
		 * Keeps the bounds of the given progression but replaces the step's size, copying the sign
		 * of the old step so the direction is kept; for example, a progression with step -1 and
		 * step 3 gives step -3. A step of zero or less throws.
		 */
		@JvmStatic
		fun A(progression: progressions.IntSpan, step: Int): progressions.IntStepProgression = if (step > 0) {
			val signedStep = if (progression.step > 0) {
				step
			} else {
				-step
			}
			progressions.IntStepProgression(progression.first, progression.last, signedStep)
		} else {
			throw IllegalArgumentException("Step must be positive, was: " + step + ".")
		}
		
		/**
		 * String concatenation is used, so a null o appends "null" after s.
		 */
		@JvmStatic
		fun B(o: Any?, s: String): String = s + o
		
		@JvmStatic
		fun C() {
			throw UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.")
			
		}
		
		/**
		 * w trims this class's frames first, so the thrown trace starts at the code that read the
		 * property.
		 */
		@JvmStatic
		fun D(propertyName: String) {
			val message = "lateinit property " + propertyName + " has not been initialized"
			val exception = UninitializedPropertyAccessException(message)
			w(x_2::class.java.name, exception)
			throw exception
		}
		
		@JvmStatic
		fun E(start: Int, endExclusive: Int): progressions.IntSpan = if (endExclusive <= Int.MIN_VALUE) {
			progressions.IntSpan.EMPTY
		} else {
			progressions.IntSpan(start, endExclusive - 1)
		}
		
		@JvmStatic
		fun F(
			buffer: ByteBuffer,
			info: zbnz
		): vision.FrameInput {
			// array() needs an accessible backing array, and it hands over the whole array, not
			// only the bytes between position and limit.
			val bytes = buffer.array()
			val formatCode = info.zbc()
			// Maps the code as 1 to 4, 2 to 3 and 3 to 2, with every other value giving 1.
			val imageFormat = when(formatCode) {
				1 -> 4
				2 -> 3
				3 -> 2
				else -> 1
			}
			
			val size = zbcr(info.zbd(), info.zba())
			// Scales the value by 1000, so 5 becomes 5000.
			val timestampMicros = 1000L * info.zbe()
			
			return vision.FrameInput(bytes, timestampMicros, size, 2, imageFormat)
		}
		
		
		@JvmStatic
		fun a(value: Double?, other: Double): Boolean = value != null && value == other
		
		
		@JvmStatic
		fun b(a: Any?, b: Any?): Boolean {
			return if (a == null) b == null else a == b
		}
		
		@JvmStatic
		fun c(holder: builders.BuiltSet): builders.BuiltSet {
			val mapBuilder = holder.backing
			// checkIsMutable runs before readOnly is set, so the builder is frozen only after that
			// call returns. A holder with no entries is swapped for the shared EMPTY instance.
			mapBuilder.checkIsMutable()
			mapBuilder.readOnly = true
			return if (mapBuilder.entryCount <= 0) builders.BuiltSet.EMPTY else holder
		}
		
		@JvmStatic
		fun d(value: Int, name: String) {
			if (value < 0) {
				// For example, d(-2, "count") gives "count cannot be negative but was: -2". The
				// extra 40 sizes the builder for the fixed text and the number.
				throw IllegalArgumentException(
					StringBuilder(name.length + 40).append(name).append(" cannot be negative but was: ").append(value).toString()
				)
			}
		}
		
		@JvmStatic
		fun e(o: Any?) {
			if (o == null) {
				val exception = NullPointerException()
				w(x_2::class.java.name, exception)
				throw exception
			}
		}
		
		@JvmStatic
		fun f(o: Any?, message: String) {
			if (o == null) {
				val exception = NullPointerException(message)
				w(x_2::class.java.name, exception)
				throw exception
			}
		}
		
		@JvmStatic
		fun g(o: Any?, expression: String) {
			if (o == null) {
				val exception = NullPointerException(expression + " must not be null")
				w(x_2::class.java.name, exception)
				throw exception
			}
		}
		
		@JvmStatic
		fun h(o: Any?, parameterName: String) {
			if (o == null) {
				// o names the method that called h, not h itself.
				val exception = NullPointerException(o(parameterName))
				w(x_2::class.java.name, exception)
				throw exception
			}
		}
		
		@JvmStatic
		fun i(o: Any?, parameterName: String) {
			if (o == null) {
				// Same check as h, but it throws IllegalArgumentException.
				val exception = IllegalArgumentException(o(parameterName))
				w(x_2::class.java.name, exception)
				throw exception
			}
		}
		
		@JvmStatic
		fun j(value: Double, min: Double, max: Double) = when {
			// The empty-range check comes first, so it throws whatever the value is. Otherwise
			// j(5.0, 0.0, 3.0) gives 3.0, and a NaN value fails both comparisons and comes back
			// unchanged.
			min > max -> throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".")
			value < min -> min
			value > max -> max
			else -> value
		}
		
		// Clamps to the range +/-(2^62 - 1).
		@JvmStatic
		fun k(value: Long): Long = when {
			value < -4611686018427387903L -> -4611686018427387903L
			value > 4611686018427387903L -> 4611686018427387903L
			else -> value
		}
		
		@JvmStatic
		fun l(a: Int, b: Int): Int = if (a < b) {
			-1
		} else if (a == b) {
			0
		} else {
			1
		}
		
		@JvmStatic
		fun m(toIndex: Int, size: Int) {
			// Only the upper bound is checked, and toIndex equal to size passes.
			if (toIndex > size) {
				throw IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").")
			}
		}
		
		@JvmStatic
		@Throws(IOException::class)
		fun n(input: InputStream, output: FileOutputStream) {
			// Copies until read returns -1. A zero-length read writes nothing and loops again.
			// Neither stream is closed here, so the caller still owns both.
			val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
			var read = input.read(buffer)
			
			while (read >= 0) {
				output.write(buffer, 0, read)
				read = input.read(buffer)
			}
		}
		
		// Names the first caller outside this class in the message.
		@JvmStatic
		fun o(parameterName: String): String {
			val stackTrace = Thread.currentThread().stackTrace
			val name = x_2::class.java.name
			var index = 0
			// The first loop skips frames above this class, such as getStackTrace's own. The
			// second skips this class's frames, leaving the frame of the method that made the
			// check.
			while (stackTrace[index].className != name) {
				index++
			}
			while (stackTrace[index].className == name) {
				index++
			}
			val element = stackTrace[index]
			return "Parameter specified as non-null is null: method " + element.className +
				"." + element.methodName + ", parameter " + parameterName
		}
		
		@JvmStatic
		fun p(options: configuration.RecognizerOptions): recognition.TextRecognizerClient {
			// The recognizer task comes from the shared factory, keyed by these options. The
			// executor from the options wins, and the selector's default is used only when it is
			// null.
			val registry = mlcore.ComponentContext.getInstance().get(recognition.RecognizerFactory::class.java) as recognition.RecognizerFactory
			val entry = registry.recognizers.get(options) as recognition.RecognizerTask
			var executor = options.executor()
			val defaults = registry.executorSelector
			if (executor == null) {
				executor = defaults.defaultExecutor.get() as Executor
			}
			
			val sink = zzro.zzb(options.loggingName())
			return recognition.TextRecognizerClient(entry, executor, sink, options)
		}
		
		@JvmStatic
		fun q(vararg elements: Any?): HashSet<Any?> {
			// The set is pre-sized for the element count, and duplicates collapse into one entry.
			val set = HashSet<Any?>(sizing.Capacities.forSize(elements.size))
			arrays.ArrayUtils.addAllTo(set, elements)
			return set
		}
		
		@JvmStatic
		fun r(cache: AtomicReference<Boolean>, moduleName: String): Boolean {
			// The first call asks for the local version of the module and stores whether it is
			// above zero. Later calls return the stored answer without asking again.
			if (cache.get() != null) {
				return cache.get()!!
			} else {
				val result = DynamiteModule.getLocalVersion(
					mlcore.ComponentContext.getInstance().applicationContext(), moduleName) > 0
				
				cache.set(result)
				
				return result
			}
		}
		
		@JvmStatic
		fun s(mode: core.LazyMode, initializer: functions.Producer): core.LazyValue = when (mode.ordinal) {
			0 -> core.SynchronizedLazyValue(initializer)
			1 -> core.PublicationSafeLazyValue(initializer)
			2 -> core.UnsafeLazyValue(initializer)
			else -> throw errors.NoBranchMatchedError(0)
		}
		
		@JvmStatic
		fun t(initializer: functions.Producer): core.SynchronizedLazyValue = core.SynchronizedLazyValue(initializer)
		
		@JvmStatic
		fun u(left: coroutines.ExecutionContext, context: coroutines.ExecutionContext): coroutines.ExecutionContext = if (context !== coroutines.EmptyExecutionContext.INSTANCE) {
			context.fold(left, coroutines.ContextCombiners.PLUS) as coroutines.ExecutionContext
		} else {
			left
		}
		
		@JvmStatic
		fun v(runnable: Runnable) {
			// The zero delay still queues the runnable on the main looper, so it runs later even
			// when called from the main thread.
			val handler = Handler(Looper.getMainLooper())
			handler.postDelayed(runnable, 0L)
		}
		
		// Drops the stack frames up to and including the last one of the given class.
		@JvmStatic
		fun w(className: String, e: RuntimeException) {
			val stackTrace = e.stackTrace
			val length = stackTrace.size
			var lastIndex = -1
			// For example, frames [A, x_2, x_2, B] become [B]. If the class never appears,
			// lastIndex stays -1 and the whole trace is kept.
			for (index in 0 until length) {
				if (className == stackTrace[index].className) {
					lastIndex = index
				}
			}
			e.stackTrace = Arrays.copyOfRange(stackTrace, lastIndex + 1, length)
		}
		
		@JvmStatic
		fun x(o: Any?): Set<Any?> = Collections.singleton(o)
		
		// Murmur3-style mixing of a hash code.
		@JvmStatic
		fun y(i: Int): Int = ((i * -862048943L).toInt()
			.rotateLeft(15) * 461845907L).toInt()
		
		@JvmStatic
		fun z(o: Any?) = y(o?.hashCode() ?: 0)
	}
}
