/*
 * Shows one of two text agreements stored as assets. onCreate picks the file and title from the
 * "agreement_type" extra, then sets the title and back button. It then reads the whole asset as
 * UTF-8 on the IO dispatcher and posts the text, or an error message, to the content view on the
 * main thread.
 */
package com.jalverio.appstarter.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.jalverio.appstarter.R
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseActivity

/**
 * 协议展示 Activity
 * - Intent Extra "agreement_type":
 *   - "privacy_policy" (默认): 展示隐私政策
 *   - "user_service_protocol": 展示用户服务协议
 */
class AgreementActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)

        // 通过 Intent Extra 区分展示哪种协议
        val agreementType = intent.getStringExtra("agreement_type") ?: "privacy_policy"
        // Any value other than "user_service_protocol" falls back to the privacy policy file, and
        // so does a missing extra.
        val fileName = if (agreementType == "user_service_protocol") "user_service_protocol.txt" else "privacy_policy.txt"
        val title = if (agreementType == "user_service_protocol") "用户服务协议" else "隐私政策"

        // 设置返回按钮点击事件
        val backButton = findViewById<ImageView>(R.id.btnBack)
        backButton.setOnClickListener {
            finish() // 关闭当前 Activity
        }

        // 设置标题
        val titleTextView = findViewById<TextView>(R.id.tvTitle)
        titleTextView.text = title

        // 使用协程异步加载文本文件
        lifecycleScope.launch(Dispatchers.IO) { // 在IO线程执行文件读取
            // A failed open or read becomes the displayed text, so the content view always
            // receives a string.
            val content = try {
                assets.open(fileName).use { inputStream ->
                    BufferedReader(InputStreamReader(inputStream, "UTF-8")).use { reader -> reader.readText() }
                }
            } catch (e: Exception) {
                "加载失败：${e.message}"
            }

            // 更新UI（在主线程）
            withContext(Dispatchers.Main) {
                // This UI access must stay inside the Main context. lifecycleScope cancels the
                // block if the activity is destroyed first.
                val contentTextView = findViewById<TextView>(R.id.tvContent)
                contentTextView.text = content
            }
        }
    }
}
