/*
 * Displays one answer in the question list and turns taps on its views into ArticleEvent values
 * through sendArticleEvent. Click listeners are set once in init, while bind refreshes the content
 * from an AnswerArticle each time the holder is reused. For a blurred answer, blurAnswer waits for
 * the next pre-draw so the content layout has a size. It then renders that layout into a
 * downscaled bitmap, blurs the bitmap with RenderScript and shows the result in blurImageView.
 */
package com.privovio.newsflash.screen.forum.question.viewholder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import com.privovio.newsflash.databinding.ItemAnswerBinding
import com.privovio.newsflash.extension.layoutInflater
import com.privovio.newsflash.screen.forum.displayAvatar
import com.privovio.newsflash.screen.forum.setAuthorName
import com.privovio.newsflash.screen.forum.setContent
import com.privovio.newsflash.screen.forum.setContentImage
import com.privovio.newsflash.screen.forum.setIsKol
import com.privovio.newsflash.screen.forum.setLevel
import com.privovio.newsflash.screen.forum.setLikeCount
import com.privovio.newsflash.screen.forum.setLikeImage
import com.privovio.newsflash.screen.forum.setPostTime
import com.privovio.newsflash.screen.forum.showKolDialog
import com.privovio.newsflash.screen.forum.question.viewitem.AnswerArticle
import com.privovio.newsflash.screen.forum.question.viewitem.Article
import java.util.concurrent.TimeUnit

class AnswerViewHolder(val binding: ItemAnswerBinding) :
    ArticleViewHolder(binding.root)
{
    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    constructor(viewGroup: ViewGroup) : this(
        binding = ItemAnswerBinding.inflate(
            viewGroup.layoutInflater,
            viewGroup,
            false
        )
    )
    
    /**
     * Listeners are set here, not in bind, so rebinding a reused holder does not have to reset
     * them.
     */
    init {
        binding.run {
            authorAvatarImageView.setOnClickListener {
                sendArticleEvent(
                    ArticleEvent.ViewPersonalChannel
                )
            }
            
            moreImageView.setOnClickListener {
                sendArticleEvent(
                    ArticleEvent.ShowActionMenu(it)
                )
            }
            
            likeClickView.setOnClickListener {
                sendArticleEvent(
                    ArticleEvent.LikeAnswer(likeImageView)
                )
            }
            
            // The index tells which of the three image slots was tapped; for example, the second
            // image sends index 1.
            listOf(contentImage1ImageView, contentImage2ImageView, contentImage3ImageView)
                .forEachIndexed { index, imageView ->
                    imageView.setOnClickListener {
                        sendArticleEvent(
                            ArticleEvent.ViewContentImage(imageView, index)
                        )
                    }
                }
            
            blurImageView.setOnClickListener {
                sendArticleEvent(
                    ArticleEvent.InterestedInQuestion
                )
            }
            
            // The KOL icon opens its dialog directly instead of sending an event.
            isKolImageView.setOnClickListener {
                    showKolDialog(it.context)
            }
        }
    }
    
    override fun bind(article: Article)
    {
        // Any other article type leaves the previous content in place.
        article as? AnswerArticle
            ?: return
        binding.run {
            displayAvatar(authorAvatarImageView, article.authorImage)
            
            setAuthorName(authorNameTextView, article.authorName)
            
            setLevel(levelTextView, article.authorLevel)
            
            // createTime is read as seconds.
            setPostTime(postTimeTextView,
                article.createTime,
                TimeUnit.SECONDS
            )
            
            setContent(articleContentTextView, article.content)
            
            setContentImage(
                contentImage1ImageView,
                contentImage2ImageView,
                contentImage3ImageView,
                containerContentImageConstraintLayout,
                article.contentImage
            )
            
            setLikeImage(likeImageView, article.isLiked)
            setLikeCount(likeCountTextView,
                article.likeCount,
                article.isLiked
            )
            
            bestAnswerGroup.visibility =
                if (article.isBestAnswer) { View.VISIBLE } else { View.GONE }
            
            interestedLinearLayout.visibility =
                if (article.isLocked) { View.VISIBLE } else { View.GONE }
            
            blurImageView.visibility =
                if (!article.isBlur) { View.GONE } else { View.VISIBLE }
            
            // When the answer is not blurred, any old blurred bitmap stays in blurImageView but is
            // hidden by the GONE visibility above.
            if (article.isBlur) {
                blurAnswer(answerView = answerContentConstraintLayout)
            }
            
            setIsKol(isKolImageView, article.isKol)
        }
    }
    
    private fun blurAnswer(answerView: View)
    {
        // doOnPreDraw runs once before the next draw, after layout. Before that the view's width
        // can be 0, and Bitmap.createBitmap throws on a zero size.
        answerView.doOnPreDraw {
            try {
                // A fresh RenderScript context is created for every blur, and the finally block
                // releases it even when the blur throws.
                val rs = RenderScript.create(answerView.context.applicationContext)
                try {
                    // Radius 3 applies to the bitmap at one fifth scale, so measured against the
                    // view's own size it spans about 3 / 0.2 = 15 pixels.
                    val originBlurImage = fastBlur(rs, answerView, radius = 3, downscaleFactor = 0.2f)
                    binding.blurImageView.setImageBitmap(originBlurImage)
                } finally {
                    rs.destroy()
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * Returns the bitmap that getBitmapForView created, now blurred in place.
     */
    fun fastBlur(rs: RenderScript, view: View, radius: Int, downscaleFactor: Float): Bitmap {
        return blur(
            rs = rs,
            bitmap = getBitmapForView(view = view, downscaleFactor = downscaleFactor),
            radius = radius
        )
    }
    
    private fun getBitmapForView(view: View, downscaleFactor: Float): Bitmap
    {
            // toInt truncates, so a 503 by 300 view at 0.2 gives a 100 by 60 bitmap.
            val scaledWidth = (view.width * downscaleFactor).toInt()
            val scaledHeight = (view.height * downscaleFactor).toInt()
            val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply {
                // preScale lets the view draw in its full-size coordinates while its output
                // shrinks to fit the smaller canvas.
                setMatrix(Matrix().apply {
                    preScale(downscaleFactor, downscaleFactor)
                })
                view.draw(this)
            }
            return bitmap
        }
    
    /**
     * The RenderScript APIs used here are deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun blur(rs: RenderScript, bitmap: Bitmap, radius: Int): Bitmap {
        val inputBitmap = Allocation.createFromBitmap(rs, bitmap)
        // The output allocation reuses the input's type, so both match the bitmap's size and
        // format.
        val outputBitmap = Allocation.createTyped(rs, inputBitmap.type)
        // U8_4 matches ARGB_8888, which stores four 8-bit channels per pixel.
        val intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, and 3 is within that range.
        intrinsicBlur.setRadius(radius.toFloat())
        intrinsicBlur.setInput(inputBitmap)
        intrinsicBlur.forEach(outputBitmap)
        // The result is copied back into the source bitmap, so the returned bitmap is the same
        // object that was passed in.
        outputBitmap.copyTo(bitmap)
        
        return bitmap
    }
    

}
