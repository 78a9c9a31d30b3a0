// Stand-in for CustomPopWindow: only the type is used (a field nobody fills), so it has no members.
package com.example.zhouwei.library;

public class CustomPopWindow {
}
