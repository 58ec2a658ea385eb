/*
 * Static screen for the community rules, launched through the intent from createIntent. Its only
 * behaviour is the back image, which closes the activity with finish.
 */
package com.privovio.newsflash.screen.communityrule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privovio.newsflash.databinding.ActivityCommunityRuleBinding
import com.privovio.newsflash.screen.BaseActivity

class CommunityRuleActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setContentView; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: ActivityCommunityRuleBinding

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, CommunityRuleActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommunityRuleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backImageView.setOnClickListener {
            finish()
        }
    }

}
