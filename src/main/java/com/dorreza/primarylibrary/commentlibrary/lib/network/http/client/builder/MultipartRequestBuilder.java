/*
 * Collects files through addFile and, on build, turns them and the string parameters into form
 * parts, parameters first. The file list lives in the builder, so building again sends the same
 * files.
 */
package com.dorreza.primarylibrary.commentlibrary.lib.network.http.client.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST request with a multipart/form-data body: each parameter is a form part, each added file a
 * file part. With no parameter and no file the body is an empty form.
 */
public class MultipartRequestBuilder extends RequestBuilder {

    private List<FileInput> files = new ArrayList<FileInput>();

    /**
     * Each call adds a part; adding the same name twice sends two parts under that name.
     */
    public MultipartRequestBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Counts the parts, because OkHttp's MultipartBody.Builder.build throws
        // IllegalStateException when no part was added.
        int parts = 0;
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), entry.getValue());
                    parts++;
                }
            }
        }
        for (FileInput input : files) {
            // The content type is guessed from the filename's extension, so "a.png" gives
            // image/png; when no type is found it falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(input.filename);
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            // The file is read when the request body is written, not here.
            body.addFormDataPart(input.name, input.filename, RequestBody.create(mediaType, input.file));
            parts++;
        }
        RequestBody requestBody = parts == 0 ? new FormBody.Builder().build() : body.build();
        return builder.url(url).post(requestBody).build();
    }

    private static class FileInput {
        String name;
        String filename;
        File file;

        FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
