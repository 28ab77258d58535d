package com.fentedex.baselib.entities;

/**
 * Chat scene reply of the AI chat views (Contact); no field of it is read.
 */
public class ChatSceneEntity {
}
