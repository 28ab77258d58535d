/*
 * Holds only the task id of a video task.
 */
package com.fentedex.baselib.entities;

public class AiVideoTaskEntity {

    public String taskId;
}
