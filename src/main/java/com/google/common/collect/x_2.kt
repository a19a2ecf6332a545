package com.google.common.collect

import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.internal.Intrinsics

/**
 * The Kotlin runtime checks that R8 merged into this class, kept for the app files that call them.
 */
abstract class x_2 {
	companion object {
		@JvmStatic
		fun b(a: Any?, b: Any?): Boolean = Intrinsics.areEqual(a, b)
		
		@JvmStatic
		fun D(propertyName: String): Unit = Intrinsics.throwUninitializedPropertyAccessException(propertyName)
		
		@JvmStatic
		fun e(o: Any?) = Intrinsics.checkNotNull(o)
		
		@JvmStatic
		fun f(o: Any?, message: String) = Intrinsics.checkNotNull(o, message)
		
		@JvmStatic
		fun g(o: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(o, expression)
		
		@JvmStatic
		fun h(o: Any?, parameterName: String) = Intrinsics.checkNotNullParameter(o, parameterName)
		
		@JvmStatic
		@Throws(IOException::class)
		fun n(input: InputStream, output: FileOutputStream) {
			input.copyTo(output)
		}
	}
}
