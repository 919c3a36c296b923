/*
 * Gives receivers one shared object to match with ==, since the private constructor allows no
 * other.
 */
package com.telteto.vgame.bean;

/**
 * ThemeUpdatedEvent：表示“主题已更新”的信号，不包含任何字段，使用单例 {@link #INSTANCE}。
 */
public final class ThemeUpdatedEvent {
   public static final ThemeUpdatedEvent INSTANCE = new ThemeUpdatedEvent();

   private ThemeUpdatedEvent() { }
}
