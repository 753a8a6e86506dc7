package com.quanolin.android.cydictionary.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** 解压工具 */
public class Zip {
	/** 把压缩包中名为fileName的文件解压为 folderPath+fileName，替换原有文件 */
	public static void upZipFile(File zip, String folderPath, String fileName) throws IOException {
		ZipFile zf = new ZipFile(zip);
		try {
			ZipEntry entry = zf.getEntry(fileName);
			if (entry == null) {
				throw new IOException(fileName + " not in " + zip);
			}
			File dir = new File(folderPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			InputStream in = zf.getInputStream(entry);
			OutputStream out = new FileOutputStream(new File(dir, fileName));
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
		} finally {
			zf.close();
		}
	}
}
