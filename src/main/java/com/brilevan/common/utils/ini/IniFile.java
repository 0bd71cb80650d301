/*
 * Parses an INI stream once, in the constructor, into a map from section name to a key/value map;
 * values are kept as trimmed strings. get only reads that map. A null stream gives an empty map,
 * and a read error keeps whatever was parsed before it.
 */
package com.brilevan.common.utils.ini;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * ini 配置读取：[section] 下的 key=value，';' 或 '#' 开头为注释
 * 流由调用者关闭
 */
public class IniFile {
	private final Map<String, Map<String, Object>> mSections = new HashMap<String, Map<String, Object>>();

	public IniFile(InputStream is) {
		if (is == null) {
			return;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			Map<String, Object> section = null;
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith(";") || line.startsWith("#")) {
					continue;
				}
				// A repeated section header reopens the same map, so its keys merge with the
				// earlier ones and later values win.
				if (line.startsWith("[") && line.endsWith("]")) {
					String name = line.substring(1, line.length() - 1).trim();
					section = mSections.get(name);
					if (section == null) {
						section = new HashMap<String, Object>();
						mSections.put(name, section);
					}
				} else if (section != null && line.indexOf('=') > 0) {
					// Lines before any section and lines with no '=' after their first character
					// are skipped. The first '=' splits, so a=b=c gives key a with value b=c.
					int index = line.indexOf('=');
					section.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return section 中 key 的值，没有时返回 null
	 */
	public Object get(String section, String key) {
		Map<String, Object> values = mSections.get(section);
		return values == null ? null : values.get(key);
	}
}
