package com.evronex.indoor.base.util.JsonUtil;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Options {

	// 长度单位, 取 Factors 中的键
	private String units;

}
