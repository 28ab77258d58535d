package model;

/**
 * One bullet-comment item that SlideRenderer queues and draws.
 */
public class Danmaku {
}
