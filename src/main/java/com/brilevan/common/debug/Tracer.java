package com.brilevan.common.debug;

/**
 * 调试跟踪器基类，具体跟踪见 PerfTracer
 */
public abstract class Tracer {
}
