package net.dorsara.brivaro.ui.adapter

/** The post detail screen names the comment list adapter CommentAdapter. */
typealias CommentAdapter = CommunityCommentAdapter
