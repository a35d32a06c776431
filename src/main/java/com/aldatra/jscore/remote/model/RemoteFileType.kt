/*
 * Tags a remote file by kind, pairing a local file name with its remote URL; the three subclasses
 * differ only by type.
 */
package com.aldatra.jscore.remote.model

sealed class RemoteFileType(
    val fileName: String,
    val remoteUrl: String,
) {
    class Core(fileName: String, remoteUrl: String) : RemoteFileType(fileName, remoteUrl)
    class CoreVersion(fileName: String, remoteUrl: String) : RemoteFileType(fileName, remoteUrl)
    class Level(fileName: String, remoteUrl: String) : RemoteFileType(fileName, remoteUrl)
}
