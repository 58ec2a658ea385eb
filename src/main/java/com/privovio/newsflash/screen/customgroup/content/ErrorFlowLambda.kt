/*
 * Ignores the error it is given and returns a flow that emits only the FlowState passed in at
 * construction, then completes.
 */
package com.privovio.newsflash.screen.customgroup.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class ErrorFlowLambda(
    private val flowState: CustomGroupViewModel.FlowState
) : (CustomGroupViewModel.FlowState.Error) -> Flow<CustomGroupViewModel.FlowState> {
    override fun invoke(it: CustomGroupViewModel.FlowState.Error): Flow<CustomGroupViewModel.FlowState> {
        return flowOf(flowState)
    }
}
