/*
 * Runs the custom group sync and maps the outcome to a flow state. A success state carries the
 * refresh flag, and an error state carries the exception.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.usecase.customgroup.sync.SyncCustomGroupUseCase

internal class RefreshCustomGroupState(
		private val syncCustomGroupUseCase: SyncCustomGroupUseCase
) {

	suspend operator fun invoke(refresh: Boolean): CustomGroupViewModel.FlowState {
		// exceptionOrNull is null only when the sync succeeded.
		val result = syncCustomGroupUseCase.invoke().exceptionOrNull()
		return if (result == null) {
			CustomGroupViewModel.FlowState.Success.Refresh(refresh)
		} else {
			CustomGroupViewModel.FlowState.Error.Refresh(result)
		}

	}
}
