/*
 * Provides a single BuildBehaviorAdapter instance whose behavior comes wholly from the interface.
 */
package module.flavor

import com.privovio.newsflash.module.flavor.BuildBehaviorAdapter

internal object BuildBehavior : BuildBehaviorAdapter
