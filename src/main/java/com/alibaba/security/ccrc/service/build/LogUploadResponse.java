package com.alibaba.security.ccrc.service.build;

import java.io.Serializable;

/**
 * 日志上报 Response
 */
public class LogUploadResponse implements Serializable {
}
