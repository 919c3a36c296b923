package io.rong.imkit.conversation.extension.component.emoticon;

/** Stand-in for RongCloud IMKit's IEmoticonTab: a tab of the emoticon panel (the app supplies none). */
public interface IEmoticonTab {
}
