/*
 * Inflates every view binding class listed under src/main/java/com/privovio/newsflash/databinding
 * through reflection and collects the failures, so one run reports every layout that does not
 * inflate or bind.
 */
package com.privovio.newsflash.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.privovio.newsflash.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @After
    fun stopApp() {
        // Ends any Koin context the test's application started, so the next test's application can
        // start its own.
        stopKoin()
    }

    /** Every binding class inflates its layout, and its bind() finds each view it requires. */
    @Test
    fun everyBindingInflatesItsLayout() {
        // Themed with AppTheme so that layouts referring to theme attributes can resolve them.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The path is read relative to the working directory. list() returns null when the folder
        // is absent, which !! turns into a failure.
        val names = File("src/main/java/com/privovio/newsflash/databinding").list()!!
            .filter { it.endsWith("Binding.java") }
            .map { it.removeSuffix(".java") }
            .sorted()
        // Reflection wraps errors from the invoked method in InvocationTargetException, so the
        // cause is reported when there is one.
        val failures = names.mapNotNull { name ->
            runCatching {
                val type = Class.forName("com.privovio.newsflash.databinding.$name")
                val parent = ConstraintLayout(context)
                // The three-argument inflate takes attachToParent, which is passed as false.
                val threeArgs = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                val binding = if (threeArgs != null) {
                    threeArgs.invoke(null, inflater, parent, false)
                } else {
                    // <merge> layouts inflate into their parent
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, parent)
                } as ViewBinding
                binding.root
            }.exceptionOrNull()?.let { "$name: ${(it.cause ?: it)}" }
        }
        // Comparing with an empty string puts every failure, one per line, into the assertion
        // message.
        assertEquals("", failures.joinToString("\n"))
    }
}
