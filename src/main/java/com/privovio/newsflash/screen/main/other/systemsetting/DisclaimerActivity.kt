/*
 * Shows a static disclaimer page from its inflated layout; the back button only finishes the
 * activity, returning to whatever screen launched it.
 */
package com.privovio.newsflash.screen.main.other.systemsetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privovio.newsflash.databinding.ActivityDisclaimerBinding
import com.privovio.newsflash.screen.BaseActivity

class DisclaimerActivity : BaseActivity() {
    private lateinit var binding: ActivityDisclaimerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDisclaimerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imageButtonDisclaimerBack.setOnClickListener { finish() }
    }

    companion object {

        /**
         * Callers build the launch intent here; it carries no extras, so the screen needs no
         * input.
         */
        fun createIntent(context: Context) = Intent(context, DisclaimerActivity::class.java)
    }

}
