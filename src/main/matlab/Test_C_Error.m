function msg = Test_C_Error(C)
%TEST_C_ERROR  Checks the confidence level of a test.
%   MSG = TEST_C_ERROR(C) is '' when C is a real scalar with 0 < C < 1, else
%   a message saying so.
if isnumeric(C) && isreal(C) && isscalar(C) && C > 0 && C < 1
  msg = '';
else
  msg = 'C must be a number between 0 and 1';
end
end
